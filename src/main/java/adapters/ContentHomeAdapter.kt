/*
 * Home adapter that supplies the content click listener and an empty questionnaire action.
 */
package adapters

import app.content.ContentItem
import app.ui.ProfileImageLoader

class ContentHomeAdapter(imageLoader: ProfileImageLoader, override val clickListener: (ContentItem) -> Unit) :
    HomeAdapter(clickListener, {}, imageLoader)
