/*
 * List item carrying a title string, reporting view type 1.
 */
package event

class TitleSection(val title: String) : EventListItem {
    override val viewType: Int
        get() = 1
}
