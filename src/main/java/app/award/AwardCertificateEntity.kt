package app.award

/**
 * Only awardId is required. All other fields may be null.
 */
data class AwardCertificateEntity(
    val awardId: Int,
    val description: String?,
    val html: String?,
    val imageFilename: String?,
    val name: String?,
    val version: String?
)
