/*
 * Failure result of ApiResponse, carrying a message and an HTTP code that defaults to 0.
 */
package com.hl.ecosystem.data.remote.models

data class ApiErrorResponse<T>(val errorMessage: String, val code:Int=0) : ApiResponse<T>()
