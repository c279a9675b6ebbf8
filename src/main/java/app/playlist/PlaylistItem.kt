/*
 * A playlist row that records whether it already holds the title and whether the user has checked
 * it.
 */
package app.playlist

import app.playlist.ui.PlaylistModel

class PlaylistItem(
    playlistName: String,
    playlistId: Int,
    playlistDescription: String,
    containsTitle: Boolean
) : PlaylistModel(
    playlistName,
    playlistId,
    playlistDescription,
) {

    var containsTitle: Boolean = false
    var selected: Boolean = false

    init {
        this.containsTitle = containsTitle
    }
}
