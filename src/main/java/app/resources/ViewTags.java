package app.resources;

/**
 * Holds three int identifiers that are assigned in a static block, so they are not compile-time
 * constants and cannot serve as switch case labels.
 */
public final class ViewTags
{
    public static final int fragment_container_view_tag;
    public static final int special_effects_controller_view_tag;
    public static final int visible_removing_fragment_view_tag;

    static
    {
        fragment_container_view_tag = 2131362321;
        special_effects_controller_view_tag = 2131362886;
        visible_removing_fragment_view_tag = 2131363021;
    }
}
