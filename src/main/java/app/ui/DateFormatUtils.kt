/*
 * Builds display strings for event dates, strips accents from titles, and makes relative "time
 * ago" labels. format() chooses by runtime type. Event2 keeps separate time fields, so it goes
 * through formatDetailedEvent and, for multi-day spans, formatDateTime. Any other EventItem goes
 * through formatBasicEvent, which reads times from its date values. Each path chooses between
 * open-ended, same-day and multi-day layouts. formatTimeAgo reads the current clock, so the same
 * input yields different text over time.
 */
package app.ui

import android.content.res.Resources
import com.intuition.hle.R
import app.events.EventItem
import app.events.Event2
import java.text.Normalizer
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.Weeks

class DateFormatUtils {
    companion object {
        /**
         * With a time and isDetailsScreen set, the time's hours and minutes are added onto the
         * date and printed with HH:mm; otherwise only the date part shows. date must be non-null
         * in every branch.
         */
        private fun formatDateTime(date: LocalDateTime?, time: LocalDateTime?, isDetailsScreen: Boolean): String {
            return if (time == null)
                date!!.toString("EEEE d, MMMM yyyy")
            else {
                if (isDetailsScreen)
                    date?.plusHours(time.hourOfDay)?.plusMinutes(time.minuteOfHour)!!.toString("EEEE d, MMMM yyyy HH:mm")
                else
                    date!!.toString("EEEE d, MMMM yyyy")
            }
        }

        private fun formatDetailedEvent(event: Event2, isDetailsScreen: Boolean): String {
            val builder = StringBuilder()
            // No start date gives an empty string, whatever the end values are.
            if (event.startDate == null) return builder.toString()

            if (event.endDate == null) {
                // start date with optional start time
                builder.append(event.startDate?.toString("EEEE d, MMMM yyyy"))
                // A null time adds nothing, and the leading space sits inside the pattern, so it
                // only appears when a time exists.
                builder.append(event.startTime?.toString(" HH:mm") ?: "")
            } else if (event.isSameDay()) {
                // one day: start date, optional start and end times
                builder.append(event.startDate?.toString("EEEE d, MMMM yyyy"))
                builder.append(event.startTime?.toString(" HH:mm") ?: "")
                // Example: times 09:00 and 17:30 append " 09:00 - 17:30" after the date.
                builder.append(event.endTime?.toString(" - HH:mm") ?: "")
            } else {
                // several days: start and end, each with its own time
                builder.append(formatDateTime(event.startDate, event.startTime, isDetailsScreen))
                builder.append(" - ")
                builder.append(formatDateTime(event.endDate, event.endTime, isDetailsScreen))
            }
            return builder.toString()
        }

        /**
         * These dates carry their own time of day, so times come from startDate and endDate.
         */
        private fun formatBasicEvent(event: EventItem): String {
            val builder = StringBuilder()
            if (event.startDate == null) return builder.toString()

            if (event.endDate == null) {
                // start date and time only
                builder.append(event.startDate!!.toString("EEEE d, MMMM yyyy HH:mm"))
            } else if (event.isSameDay()) {
                // one day: start date and time, end time
                builder.append(event.startDate!!.toString("EEEE d, MMMM yyyy HH:mm"))
                builder.append(" - ")
                // A same-day end shows only its time, so the string ends with, for example, "09:00
                // - 17:30".
                builder.append(event.endDate!!.toString("HH:mm"))
            } else {
                // several days: start and end dates
                builder.append(event.startDate!!.toString("EEEE d, MMMM yyyy"))
                builder.append(" - ")
                // Multi-day spans drop the times and show only both dates.
                builder.append(event.endDate!!.toString("EEEE d, MMMM yyyy"))
            }
            return builder.toString()
        }

        /**
         * Same day here means the start-to-end Period, counted in whole days only, is zero.
         */
        private fun EventItem.isSameDay(): Boolean {
            // PeriodType.days() counts only whole days and drops leftover hours. Example: 10:00 to
            // 09:00 the next day is 23 hours, so 0 days, and counts as the same day.
            val period = Period(this.startDate, this.endDate, PeriodType.days())
            return period.days == 0
        }

        /**
         * Only Event2 has separate time fields and uses isDetailsScreen; other events
         * ignore the flag.
         */
        fun format(event: EventItem, isDetailsScreen: Boolean = false): String {
            return if (event is Event2) {
                formatDetailedEvent(event, isDetailsScreen)
            } else {
                formatBasicEvent(event)
            }
        }

        fun stripAccents(title: String?): String? {
            if (title == null || title.isEmpty()) return title

            // A title already in NFD form, such as plain ASCII, is returned unchanged.
            val normalizedString = if (!Normalizer.isNormalized(title, Normalizer.Form.NFD)) {
               Normalizer.normalize(title, Normalizer.Form.NFD)
            } else {
                return title
            }
            // NFD splits an accented letter into a base letter plus combining marks. Removing
            // everything above 0x7F drops the marks, so "é" becomes "e", but it also deletes
            // non-ASCII characters that have no ASCII base.
            return normalizedString.replace("[^\\x00-\\x7F]".toRegex(), "")
        }

        fun formatTimeAgo(time: DateTime, resources: Resources): String {
            val now = DateTime.now()
            // The standard Period splits the gap into weeks, days, hours and smaller fields. Here
            // days, hours, minutes and seconds are remainders, read only when the whole-week count
            // is zero.
            val period = Period(time, now)

            val weeks = Weeks.weeksBetween(time, now).weeks
            return if (weeks > 0) {
                when {
                    weeks == 1 -> resources.getString(R.string.time_ago_w_ago, weeks)
                    // 1 week uses the singular string, 2 or 3 weeks the plural, and 4 or more
                    // weeks switch to an absolute dd.MM.yyyy date.
                    weeks > 3 -> time.toString("dd.MM.yyyy")
                    else -> resources.getString(R.string.time_ago_ws_ago, weeks)
                }
            } else if (period.days > 0) {
                // Example: 1 day 3 hours ago gives days 1, so the singular day string; hours are
                // not shown once days is nonzero.
                if (period.days == 1)
                    resources.getString(R.string.time_ago_day_ago)
                else
                    resources.getString(R.string.time_ago_days_ago, period.days)
            } else if (period.hours > 0) {
                if (period.hours == 1)
                    resources.getString(R.string.time_ago_h_ago, 1)
                else
                    resources.getString(R.string.time_ago_hs_ago, period.hours)
            } else if (period.minutes > 0) {
                if (period.minutes == 1)
                    resources.getString(R.string.time_ago_an_min_ago)
                else
                    resources.getString(R.string.time_ago_an_mins_ago, period.minutes)
            } else if (period.seconds >= 0) {
                // 0 to 10 seconds reads as just now, and 11 to 59 shows the count. Negative
                // seconds, as for a time a few seconds ahead, fall through to "".
                if (period.seconds <= 10) {
                    resources.getString(R.string.time_ago_just_now)
                } else {
                    resources.getString(R.string.time_ago_seconds_ago, period.seconds)
                }
            } else {
                ""
            }
        }
    }
}
