package core

/**
 * An application that holds the signed-in user's token.
 */
interface TokenApplication {
    fun getAuthToken(): String
}
