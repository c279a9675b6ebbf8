/*
 * Contract for playback: current model, content id, local server lifecycle and start URL
 * resolution.
 */
package app.contentplay

import com.hl.ecosystem.content.player.ContentPlayModel

interface ContentPlayer {

    fun resolveStartUrl(contentPlayModel: ContentPlayModel): String

    fun hasCurrentModel(): Boolean

    fun setCurrentModel(currentTitle: ContentPlayModel?)

    fun setContentId(contentId: String?)

    fun startServer()

    fun stopServer()

    fun getCurrentModel(): ContentPlayModel?

}
