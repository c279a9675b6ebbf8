package app.award

/**
 * Same fields as Award2 except badges. certificate can be reassigned.
 */
class AwardSummary(val id: Int, val name: String, val position: Int, val completed: Boolean,
                   var certificate: AwardCertificate2, val prerequisiteAwardId: Int)
