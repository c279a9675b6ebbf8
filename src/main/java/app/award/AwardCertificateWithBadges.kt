package app.award

/**
 * An award's certificate row together with the badges stored under the same award id.
 */
data class AwardCertificateWithBadges(
    val awardId: Int,
    val description: String?,
    val html: String?,
    val imageFilename: String?,
    val name: String?,
    val version: String?,
    val badges: List<AwardBadgeEntity>
)
