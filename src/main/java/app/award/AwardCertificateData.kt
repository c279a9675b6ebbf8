package app.award

/**
 * An award's certificate row together with the badges stored under the same award id.
 */
data class AwardCertificateData(
    val awardId: Int,
    val description: String?,
    val html: String?,
    val imageName: String?,
    val title: String?,
    val version: String?,
    val badges: List<AwardBadgeEntity>
)
