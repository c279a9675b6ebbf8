/*
 * Holds two integer resource ID constants for the browser actions context menu.
 */
package app.resources2;

public final class BrowserActionsIds {
	public static final int browser_actions_context_menu_max_width = 0x7f07007a;
	public static final int browser_actions_context_menu_min_padding = 0x7f07007b;
}
