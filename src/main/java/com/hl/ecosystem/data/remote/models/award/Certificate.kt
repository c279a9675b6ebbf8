/*
 * Holds a certificate's id, name and disable flag; id declares a default of 0.
 */
package com.hl.ecosystem.data.remote.models.award

data class Certificate
(
    val id: Int = 0,
    val name: String?,
    val disableCertificate: Boolean?,
)
