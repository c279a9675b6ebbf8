/*
 * Holds certificate text, HTML and image file name; every field is nullable.
 */
package com.hl.ecosystem.data.remote.models.award

data class AwardCertificate(

    val description: String?,
    val html: String?,
    val imagefilename: String?,
    val name: String?,
    val version: String?
)
