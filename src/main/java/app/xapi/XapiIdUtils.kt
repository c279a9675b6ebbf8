package app.xapi

/**
 * The xAPI identifiers of the app's resources and titles, and the context extension key that carries
 * the title. Activity ids are IRIs, so ids are URL-encoded into the path.
 */
object XapiIdUtils {
    private const val ACTIVITIES = "http://xapi.intuition.com/activities/"
    private const val TITLES = "http://xapi.intuition.com/titles/"

    /** The activity IRI of a resource. */
    @JvmStatic
    fun getActivityIdXapi(resourceId: String?): String = ACTIVITIES + encode(resourceId)

    /** The title IRI of a title, as sent in the "titleid" parameter and stored with states. */
    @JvmStatic
    fun getTitleIdXapi(titleId: String?): String = TITLES + encode(titleId)

    private fun encode(id: String?): String = java.net.URLEncoder.encode(id ?: "", "UTF-8")

    object ExtensionKeys {
        /** Context extension under which a statement carries its title's IRI. */
        @JvmStatic
        fun titleIdKey(): String = "http://xapi.intuition.com/context/titleid"
    }
}
