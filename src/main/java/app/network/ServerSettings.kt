package app.network

/**
 * The organisation server's base URL, read in this one place. Every host of that server derives from it.
 * A run or a test points the whole app elsewhere with the system property "hle.server.url".
 */
object ServerSettings {
    const val DEFAULT_BASE_URL = "https://api.vendor.example"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("hle.server.url", DEFAULT_BASE_URL).trimEnd('/')

    /** Where the server streams content from: its own host and port, under the content stream path. */
    @JvmStatic
    val contentHost: String
        get() = java.net.URI(baseUrl).authority + "/contentstream/titles"
}
