/*
 * Turns a Retrofit Response or a thrown error into one of three results: success with body and
 * link header, empty, or error with message and code.
 */
package com.hl.ecosystem.data.remote.models

import retrofit2.Response

sealed class ApiResponse<T> {
    companion object {
        /**
         * A thrown error has no HTTP status, so its code stays at the default 0.
         */
        fun <T> create(error: Throwable): ApiErrorResponse<T> {
            return ApiErrorResponse(error.message ?: "unknown error")
        }

        fun <T> create(response: Response<T>): ApiResponse<T> =
            if (response.isSuccessful) {
                val body = response.body()
                // A successful call with a null body or status 204 counts as empty, so a success
                // result always holds a body.
                if (body == null || response.code() == 204) {
                    ApiEmptyResponse()
                } else {
                    ApiSuccessResponse(
                        body = body,
                        linkHeader = response.headers().get("link")
                    )
                }
            } else {
                val msg = response.errorBody()?.string()
                // A missing or blank error body falls back to the HTTP status message.
                val errorMsg = if (msg.isNullOrEmpty()) {
                    response.message()
                } else {
                    msg
                }
                ApiErrorResponse(errorMsg ?: "unknown error", response.code())
            }
    }
}
