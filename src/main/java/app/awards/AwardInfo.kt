/*
 * Holds one award's id, text, HTML, image, name and version, but only description and
 * isAllBadgesActive are readable outside the class.
 */
package app.awards

class AwardInfo(
    private val awardId: Int,
    val description: String,
    private val html: String,
    private val imageFilename: String,
    private val name: String,
    private val version: String,
    val isAllBadgesActive: Boolean,
)
