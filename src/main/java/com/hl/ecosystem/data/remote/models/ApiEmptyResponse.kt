package com.hl.ecosystem.data.remote.models

/**
 * Separate class for responses without a body (HTTP 204 or a null body).
 */
class ApiEmptyResponse<T> : ApiResponse<T>()
