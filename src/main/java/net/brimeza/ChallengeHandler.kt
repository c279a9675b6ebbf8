package net.brimeza

import java.io.IOException
import auth.DefaultChallengeHandler

/**
 * Single abstract method, so a lambda can implement it.
 */
fun interface ChallengeHandler {

    @Throws(IOException::class)
    fun authenticate(route: Route?, response: HttpResponse): Request?

    companion object {
        @JvmField
        val NONE : ChallengeHandler = NoChallengeHandler()
        @JvmField
        val DEFAULT : ChallengeHandler = DefaultChallengeHandler()

        private class NoChallengeHandler : ChallengeHandler {
            // Returns null for every response and route.
            override fun authenticate(route: Route?, response: HttpResponse): Request? {
                return null
            }

        }
    }
}
