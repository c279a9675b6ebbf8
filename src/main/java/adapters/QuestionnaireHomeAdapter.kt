package adapters

import app.content.ContentItem
import app.ui.ProfileImageLoader

/**
 * Specific implementation of [HomeAdapter] which defines
 * the base implementation of the home screen card items
 */
class QuestionnaireHomeAdapter constructor(
    override val imageLoader: ProfileImageLoader,
    override val clickListener: (ContentItem) -> Unit,
    override val questionnaireClickListener: () -> Unit
) : HomeAdapter(clickListener, questionnaireClickListener, imageLoader)
