/*
 * UI state for the FAQ screen; by default it holds no data and reports that it is loading.
 */
package faq.viewmodel

import state.UiState

class FaqState(data: ShareContentState? = null, isLoading: Boolean = true) :
    UiState<ShareContentState>(data, isLoading)
