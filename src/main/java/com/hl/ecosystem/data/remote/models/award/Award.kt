package com.hl.ecosystem.data.remote.models.award

import com.hl.ecosystem.data.remote.models.Badge
import ga.c_2

/**
 * prerequisiteAwardId is the only nullable field, and certificate is typed as Certificate, not
 * AwardCertificate.
 */
data class Award(
    @c_2("badges")
    val badges: List<Badge>,
    val certificate: Certificate,
    val completed: Boolean,
    val id: Int,
    val name: String,
    val position: Int,
    val prerequisiteAwardId: Int?
)
