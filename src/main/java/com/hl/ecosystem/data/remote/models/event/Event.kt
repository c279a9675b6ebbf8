/*
 * Holds one event as immutable values. Only id, startDate and url are non-null; userId and type
 * default to 0, and every field from startTime onward defaults to null.
 */
package com.hl.ecosystem.data.remote.models.event

/**
 * Dates and times stay raw strings, so callers must parse them before comparing or sorting.
 */
data class Event(
    val description: String?,
    val endDate: String?,
    val id: Int,
    val location: String?,
    val locationurl: String?,
    val name: String?,
    val startDate: String,
    val url: String,
    val userId: Int = 0,
    val type: Int = 0,
    val startTime: String? = null,
    val endTime: String? = null,
    val dateCreated: String? = null,
    val dateModified: String? = null,
    val imageFileName: String? = null,
    val locale: String? = null,
    val contributorfirstname: String? = null,
    val contributorlastname: String? = null
)
