/*
 * Section header list item that always reports view type 0.
 */
package event

class SectionHeader(private val type: Int) : EventListItem {
    override val viewType: Int
        get() = 0


    companion object
}
