/*
 * Holds integer resource IDs for color resources. Four are set by constant initializers, while the
 * two skeleton IDs are assigned once in the static initializer below.
 */
package app.colorres;

public final class ResourceIds {
    public static final int notification_action_color_filter = 2131100299;
    public static final int notification_icon_bg_color = 2131100302;
    public static final int ripple_material_light = 2131100322;
    public static final int secondary_text_default_material_light = 2131100325;
    public static final int skeleton_mask;
    public static final int skeleton_shimmer;

    static {
        skeleton_mask = 2131100335;
        skeleton_shimmer = 2131100336;
    }
}
