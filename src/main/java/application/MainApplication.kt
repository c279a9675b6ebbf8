package application

/**
 * An application that gives the Authorization header value for the server's requests.
 */
interface MainApplication {
    fun getAuthorization(): String
}
