/*
 * View model whose initial state is a FaqState that is loading and has no data; refresh performs
 * no work.
 */
package faq.viewmodel

import app.base.BaseViewModel

import state.UiState

open class FaqViewModel : BaseViewModel<ShareContentState>() {

    override fun createState(): UiState<ShareContentState> {
        return FaqState()
    }

    override fun refresh() {

    }

}
