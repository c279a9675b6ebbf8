package events.notification

interface EventNotificationStore {
    fun findById(id: Int): EventsNotificationEntity?
    fun insertAll(items: List<EventsNotificationEntity>)
    fun deleteAll()

    // Replaces every stored notification with the given ones
    fun updateAll(items: List<EventsNotificationEntity>) {
        // Delete runs first, so an empty list leaves the store empty.
        deleteAll()
        insertAll(items)
    }
    fun updateStatus(ids: List<Int>, status: String)
}
