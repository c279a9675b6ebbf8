/*
 * Attaches the stored profile's token as a Bearer Authorization header to each request when
 * ContentDao holds a profile, and clears all local data through ContentDao if that request returns
 * 401.
 */
package app.network

import android.util.Log

import app.persistence.ContentDao

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException

class AuthInterceptor(private val dataSource: ContentDao) : Interceptor {
    companion object {
        private const val TAG = "RequestInterceptor"
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val profile = this.dataSource.getUserProfile()
        var response: Response? = null
        if (profile != null) {
            val accessToken = "Bearer ${profile.authToken}"
            val request = chain.request()
            val original = request.newBuilder()
                .header("Authorization", accessToken)
                .method(request.method, request.body)
                .build()
            response = chain.proceed(original)

            // The 401 response is still returned after the wipe. Later calls then find no profile
            // and go out without the header.
            if (response.code == 401) {
                Log.d(TAG, "call: ${original.url} returned 401")
                this.dataSource.clearAllData()
            }
        } else {
            // Without a profile, the request passes through untouched.
            response = chain.proceed(chain.request())
        }
        return response
    }
}
