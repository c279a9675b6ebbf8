/*
 * Loads events of one type from EventRepository, groups them by month and publishes the groups as
 * EventsState through the inherited liveData. loadEvents stores the type and attaches a forever
 * observer to the repository's LiveData. Each emission runs onEventsChanged, which either posts a
 * loading state or rebuilds the groups and then calls sortItems. sortItems filters through
 * transformItems when the sorter is configured and orders the events inside each group by title.
 * onCleared detaches the observer, and playEvent opens PlayerActivity on an event's URL.
 */
package ui.events

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.selviza.FiltersUseCase
import app.base.ListViewModel
import app.content.ContentType
import app.domain.events.EventRepository
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.remote.models.Resource
import groups.EventGroup
import app.events.EventItem
import state.UiState

open class EventsViewModel(getEventsUsecase: EventRepository, filtersUserCase: FiltersUseCase)
    : ListViewModel<List<EventGroup>, EventGroup>(filtersUserCase) {

    private val getEventsUseCase = getEventsUsecase
    open lateinit var eventsLiveData: LiveData<Resource<List<EventItem>>>
    private val eventsObserver: Observer<Resource<List<EventItem>>> =
        Observer<Resource<List<EventItem>>>{t ->
            onEventsChanged(t)
        }
    private var eventType : Int = 0


    private fun onEventsChanged(resource: Resource<List<EventItem>>) {
        // Emptying items makes sortItems reload from the state posted below rather than reuse the
        // previous groups.
        items = emptyList<EventGroup>()
        if (resource.status === Resource.Status.LOADING) {
            liveData.value = EventsState()
        } else {
            val groups = ArrayList<EventGroup>()
            if (resource.data != null) {
                val resourceList = resource.data
                // LinkedHashMap keeps the groups in first-seen order. For type 0 the key is the
                // month text, a space and the year's short text; a missing start date becomes the
                // literal string "null null". For other types the key is just the month text, or
                // null when there is no date.
                val groupsMap = LinkedHashMap<String?, MutableList<EventItem>>()
                for (item in resourceList) {
                    val monthText = when(eventType) {
                        0 -> ("${item.startDate?.monthOfYear()?.asText} " +
                                item.startDate?.year()?.asShortText)
                        else -> item.startDate?.monthOfYear()?.asText
                    }

                    var items = groupsMap[monthText]

                    if (items == null) {
                        items = ArrayList<EventItem>()
                        groupsMap[monthText] = items
                    }
                    items.add(item)
                }

                for (entry in groupsMap) {
                    // A null key is only possible for non-zero types; those undated events are
                    // grouped under "month".
                    val key = entry.key ?: "month"
                    groups.add(EventGroup(key, entry.value.toMutableList()))

                }
            }
            liveData.value = EventsState(groups)
            // Because items is empty, sortItems reads back the state just posted and publishes
            // again, so observers receive an unsorted and then a sorted value for each emission.
            sortItems()
        }

    }

    /**
     * Plain string order, so "April …" sorts before "March …" regardless of the calendar.
     */
    override fun compare(a: EventGroup, b: EventGroup) = a.title.compareTo(b.title)

    /**
     * sortFilter 1 gives ascending titles and any other value gives descending titles; sortItems
     * never calls this when the value is 0.
     */
    private fun compareForSort(a: EventItem, b: EventItem) = when (sorter.sortFilter) {
        1 -> compareByTitle(a, b)
        else -> -compareByTitle(a, b)
    }

    open fun compareByTitle(a: EventItem, b: EventItem): Int {
        // A null title on either side is compared as "".
        return (a.title ?: "").compareTo(b.title ?: "")
    }

    override fun createState(): UiState<List<EventGroup>> = EventsState()

    override fun loadItems() =
        liveData.value?.data ?: emptyList()

    override fun sortItems() {
        if (items.isEmpty()) {
            items = loadItems()
        }
        val sortedItems = if (sorter.isConfigured()) {
            transformItems(items)
        } else {
            items
        }
        // With filter 0 the groups pass through unchanged. Otherwise each group is rebuilt with
        // the same title and its events sorted, while the group order stays as it was.
        val itemsToSort = if (sorter.sortFilter == 0) {
            sortedItems
        } else {
            val sorted = ArrayList<EventGroup>(sortedItems.size)
            for (group in sortedItems) {
                val comparator = Comparator<EventItem> { a, b -> compareForSort(a, b) }
                val sortedGroup = group.events.sortedWith(comparator)
                val sortedEventGroup = EventGroup(group.title, sortedGroup)
                sorted.add(sortedEventGroup)
            }
            sorted as List<EventGroup>
        }
        publishSorted(itemsToSort)
    }


    override fun publishSorted(sortedList: List<EventGroup>) {
        liveData.value = EventsState(sortedList)
    }

    override fun refresh() {
    }

    /**
     * Each call replaces eventsLiveData and attaches the observer again. onCleared detaches the
     * observer only from the LiveData of the latest call.
     */
    open fun loadEvents(eventType: Int){
        this.eventType = eventType
        eventsLiveData = getEventsUseCase.getEventsByType(eventType)
        eventsLiveData.observeForever(eventsObserver)
    }

    /**
     * Only launchUrl comes from the event; the other ids are fixed strings, and the model travels
     * under "content_type_key".
     */
    open fun playEvent(context: Context, eventItem: EventItem){
        val playerIntent = Intent(context, PlayerActivity::class.java)
        val playerModel = ContentPlayModel()
        with(playerModel) {
            contentType = ContentType.EVENT_URL.name
            titleId = "dummy_title_id"
            resourceId = "dummy_res_id"
            contentId = "dummy_content_id"
            launchUrl = eventItem.url
        }
        with(playerIntent){
            putExtra("content_type_key", playerModel)
        }
        context.startActivity(playerIntent)
    }

    override fun onCleared() {
        super.onCleared()
        // The check covers a view model cleared before loadEvents ran, where reading the lateinit
        // property would throw.
        if (::eventsLiveData.isInitialized) {
            eventsLiveData.removeObserver(eventsObserver)
        }
    }

}
