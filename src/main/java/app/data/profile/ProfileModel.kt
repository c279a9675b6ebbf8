/*
 * Immutable profile data; certs may be null, and points and displayNameSize default to 0 when
 * omitted.
 */
package app.data.profile

import app.content2.CertificateAward

data class ProfileModel (
    val id : String,
    val firstName : String,
    val lastName : String,
    val certs: List<CertificateAward>?,
    val points : Int = 0,
    val displayName: String,
    val externalId: String,
    val displayNameSize : Int = 0
)
