package com.hl.ecosystem.data.remote.models.catalog

/**
 * Holds the three link strings that a Resource carries.
 */
data class Links(
    val resource: String,
    val stream: String,
    val binary: String
)
