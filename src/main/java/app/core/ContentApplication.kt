package app.core

/**
 * An application that hands its token to the content players.
 */
interface ContentApplication {
    fun getAuthToken(): String
}
