/*
 * Callback that receives the badge rows loaded for an award.
 */
package app.award

interface AwardBadgesCallback {
    fun onAwardBadgesLoaded(awardBadgeEntities: List<AwardBadgeEntity>)
}
