/*
 * Maps a ContentType to a drawable resource id, with several types sharing one icon; any type not
 * listed returns 0 instead of a drawable id.
 */
package app.ui

import app.content.ContentType
import com.intuition.hle.R

class ContentIconMapper {
    companion object {
        fun iconFor(contentType: ContentType): Int {
            return when (contentType) {
                ContentType.PDF, ContentType.DOCUMENT, ContentType.EPUB -> R.drawable.ic_document
                ContentType.VIDEO -> R.drawable.ic_video
                ContentType.AUDIO -> R.drawable.ic_audio
                ContentType.INTERACTIVE, ContentType.SCORM, ContentType.TINCAN -> R.drawable.ic_interactive_type
                else -> 0
            }
        }
    }
}
