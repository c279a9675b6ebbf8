package app.award

/**
 * active and tagid can change after creation. tagid may be null.
 */
data class AwardBadgeEntity(val id: Int,
                            val awardId: Int,
                            val name: String,
                            val description: String,
                            val imageFilename: String,
                            val imagePath: String,
                            val type: String,
                            var active: Boolean,
                            var tagid: String?)
