/*
 * Holds one badge's identity, descriptive text and image location as an immutable value.
 */
package app.badges

data class BadgeEntity(val id: Int, val titleId: String, val name: String, val description: String, val imageFilename: String, val imagePath: String)
