package event

/**
 * One row of an event list. viewType picks the row's holder (SectionHeader 0, TitleSection 1).
 */
interface EventListItem {
    val viewType: Int
}
