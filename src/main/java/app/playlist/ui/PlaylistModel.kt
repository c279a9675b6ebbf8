/*
 * Header data for one playlist. Its identity is the playlist id alone.
 */
package app.playlist.ui

open class PlaylistModel constructor(
    val playlistName: String,
    val playlistId: Int,
    val playlistDescription: String,
    val type: String? = "",
    val contentContributorName: String? = ""
) {

    /**
     * The javaClass check makes an instance of a subclass unequal to a plain PlaylistModel with
     * the same id. Name and description are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PlaylistModel

        if (playlistId != other.playlistId) return false

        return true
    }

    override fun hashCode(): Int {
        return playlistId
    }

    companion object
}
