/*
 * Holds an award with its badges, certificate, position and prerequisite.
 */
package app.award

class Award2(val id: Int, val name: String, val position: Int, val completed: Boolean,
             var badges: List<AwardBadgeEntity>, var certificate: AwardCertificate2, val prerequisiteAwardId: Int)
