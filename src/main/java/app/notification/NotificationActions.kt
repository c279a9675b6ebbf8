/*
 * Holds two fixed lists of lowercase action names; actions extends legacyActions with
 * open_award_certificate_details and open_badge_details.
 */
package app.notification

object NotificationActions {
val legacyActions = arrayOf(
    "rateapp",
    "deeplink",
    "weblink",
    "homescreen",
    "homescreen",
    "events",
    "awards"
)

val actions = arrayOf(
    "rateapp",
    "deeplink",
    "weblink",
    "open_award_certificate_details",
    "homescreen",
    "events",
    "awards",
    "open_badge_details"
)
}
