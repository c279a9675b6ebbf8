package com.hl.ecosystem.data.remote.models.award

import ga.c_2

/**
 * Holds a non-null list of Award, and an empty list is still a valid value.
 */
data class Awards(
    @c_2("awards")
    val awards: List<Award>
)
