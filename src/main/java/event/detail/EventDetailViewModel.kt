/*
 * Builds the event detail screen state and starts dial, calendar and player activities. loadEvent
 * hands three sources to combineEventData, which merges them in a MediatorLiveData, swaps that in
 * as liveData and then marks the event acknowledged. The merged state stays loading until both
 * event and participants are non-null, then re-emits on each later change.
 */
package event.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.browse2.BrowseContentModel
import app.content.ContentType
import app.domain.events.EventRepository
import com.hl.ecosystem.content.player.ContentPlayModel
import com.hl.ecosystem.content.player.PlayerActivity
import com.hl.ecosystem.data.remote.models.Resource
import event.EventListItem
import event.EventWithContent
import event.Participant2
import event.SectionHeader
import event.TitleSection
import events.source.EventsSource
import app.events.Event2
import app.events.EventItem
import state.UiState
import org.joda.time.LocalDateTime

open class EventDetailViewModel(
    open val participantsUsecase: EventsSource,
    open val getEventsUsecase: EventRepository
) : BaseViewModel<EventWithContent>() {
    /**
     * Observers see a loading state before loadEvent swaps in the merged source.
     */
    init {
        liveData.value = EventDetailState()
    }
    /**
     * Fixed list placed in every loaded EventWithContent, whatever the event.
     */
    private fun dummyParticipants(): List<EventListItem> {
        return listOf(
            SectionHeader(1),
            SectionHeader(1),
            TitleSection("Contributed by Jordan Avery"),
            SectionHeader(1)
        )
    }
    /**
     * Emits only once event and participants are both non-null; titles may be null, and otherwise
     * the previous state stays.
     */
    private fun emitIfReady(
        event: Event2?,
        participants: List<Participant2>?,
        result: MediatorLiveData<UiState<EventWithContent>>,
        titles: List<BrowseContentModel>?
    ) {
        if (event != null && participants != null) {
            result.value = (
                EventDetailState(
                    EventWithContent(
                        event,
                        participants,
                        dummyParticipants(),
                        titles
                    ), false
                )
            )
        }
    }

    /**
     * Adds the time's hour and minute to date (nothing if time is null) and converts in the
     * default time zone; a midnight date plus a 14:30 time gives 14:30 that day.
     */
    private fun toEpochMillis(date: LocalDateTime, time: LocalDateTime?): Long {
        return date.plusHours(time?.let { time.hourOfDay } ?: 0)
            .plusMinutes(time?.let { time.minuteOfHour } ?: 0)
            .toDate().time
    }
    open fun acknowledgeEvent(eventId:Int){
        getEventsUsecase.updateEventStatus(eventId,"acknowledged")
    }

    override fun createState(): UiState<EventWithContent> = EventDetailState()



    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    open fun dialNumber(number: String, context: Context) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$number")
        context.startActivity(intent)
    }


    open fun combineEventData(
        eventLiveData: LiveData<Resource<Event2>>,
        participantsLiveData: LiveData<List<Participant2>?>,
        eventTitlesLiveData: LiveData<List<BrowseContentModel>?>
    ): MutableLiveData<UiState<EventWithContent>> {
        val result = MediatorLiveData<UiState<EventWithContent>>()
        // Starting from the sources' current values lets an emission use data that was already
        // loaded before the sources were added.
        var event: Event2? = eventLiveData.value?.data
        var participants: List<Participant2>? = participantsLiveData.value
        var titles: List<BrowseContentModel>? = eventTitlesLiveData.value

        result.value = EventDetailState()

        // Each callback stores its own value and retries emitIfReady with the latest of the other
        // two; these run only while result has an active observer.
        result.addSource(eventLiveData) { value ->
            event = value.data
            emitIfReady(event, participants, result, titles)
        }
        result.addSource(participantsLiveData) { value ->
            participants = value
            emitIfReady(event, participants, result, titles)
        }
        result.addSource(eventTitlesLiveData) { value ->
            titles = value
            emitIfReady(event, participants, result, titles)
        }

        return result
    }

    override fun refresh() {
    }

    open fun loadEvent(eventId: Int) {
        // The detail feeds event, the events stream feeds participants and the participants source
        // feeds titles.
        val eventWithContentLiveData = combineEventData(
            getEventsUsecase.getEventDetail(eventId),
            participantsUsecase.observeEvents(eventId),
            getEventsUsecase.getEventParticipants(eventId),
        )
        liveData = eventWithContentLiveData
        acknowledgeEvent(eventId)
    }



    open fun addToCalendar(context: Context, event: Event2) {
        // startDate must be non-null or the !! throws; the end time is added only when endDate
        // exists, and a null location becomes an empty string.
        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = Events.CONTENT_URI
            putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                toEpochMillis(event.startDate!!, event.startTime)
            )
            event.endDate?.let {
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, toEpochMillis(it, event.endTime))
            }
            putExtra(Events.TITLE, event.title)
            putExtra(Events.EVENT_LOCATION, event.location ?: "")
            putExtra(Events.DESCRIPTION, event.description)
        }
        context.startActivity(intent)
    }

    /**
     * Only launchUrl comes from the event item; the model goes to PlayerActivity under the
     * content_type_key extra with type EVENT_URL.
     */
    open fun openPlayer(context: Context, eventItem: EventItem) {
        val playerIntent = Intent(context, PlayerActivity::class.java)
        val playModel = ContentPlayModel()

        playModel.contentType = ContentType.EVENT_URL.name

        playModel.titleId = "dummy_title_id"
        playModel.resourceId = "dummy_res_id"
        playModel.contentId = "dummy_content_id"
        playModel.launchUrl = eventItem.url


        playerIntent.putExtra("content_type_key", playModel)
        context.startActivity(playerIntent)
    }
}
