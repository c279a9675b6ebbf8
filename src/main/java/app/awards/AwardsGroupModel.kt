/*
 * Ties an award's badges and certificate to its completion and prerequisite state; badges and
 * certificate may be null and can be reassigned later.
 */
package app.awards

data class AwardsGroupModel(
    val id: Int,
    val name: String,
    private val position: Int,
    val completed: Boolean,
    var badges: List<BadgeModel>?,
    var certificate: CertificateModel?,
    val prerequisiteAwardId: Int,
    val isPrerequisiteAwardCompleted: Boolean,
)
