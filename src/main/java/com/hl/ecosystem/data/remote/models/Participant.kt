/*
 * Participant with a required user id and optional image and names.
 */
package com.hl.ecosystem.data.remote.models

class Participant (
    val userId: Int,
    val profileImageName: String?,
    val firstName: String?,
    val lastName: String?
)
