/*
 * The loading state carries null data with true; the loaded state carries the list with false.
 */
package app.download2

import state.UiState

class DownloadsState : UiState<List<DownloadItem>> {
    constructor() : super(null, true)
    constructor(data: List<DownloadItem>) : super(data, false)
}
