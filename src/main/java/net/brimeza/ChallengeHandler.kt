/*
 * Answers an HTTP authentication challenge with a request to retry, or null; two shared instances
 * cover never retrying and delegating to OkHttp's java.net-based authenticator.
 */
package net.brimeza

import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response as HttpResponse
import okhttp3.Route

fun interface ChallengeHandler {

    @Throws(IOException::class)
    fun authenticate(route: Route?, response: HttpResponse): Request?

    companion object {
        @JvmField
        val NONE : ChallengeHandler = NoChallengeHandler()
        @JvmField
        val DEFAULT : ChallengeHandler = ChallengeHandler { route, response -> Authenticator.JAVA_NET_AUTHENTICATOR.authenticate(route, response) }

        // Always returns null, so no retry request is ever produced.
        private class NoChallengeHandler : ChallengeHandler {
            override fun authenticate(route: Route?, response: HttpResponse): Request? {
                return null
            }

        }
    }
}
