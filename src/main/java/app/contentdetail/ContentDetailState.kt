/*
 * Wraps a ContentDetailsItem in UiState: without data, or with data and a false flag.
 */
package app.contentdetail

import app.content2.ContentDetailsItem
import state.UiState

class ContentDetailState : UiState<ContentDetailsItem> {

    constructor() : super(null, true)

    constructor(data: ContentDetailsItem) : super(data, false)
}
