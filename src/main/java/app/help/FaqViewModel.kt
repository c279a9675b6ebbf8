/*
 * Loads a FAQ topic from the settings repository into a state LiveData and keeps the expanded
 * flags across reloads. loadFaq attaches the repository source while no state has been published
 * yet, then exposes the state as liveData. Each emission rebuilds the model and reuses the
 * previous flags.
 */
package app.help

import androidx.lifecycle.MediatorLiveData
import app.base.BaseViewModel
import state.UiState
import faq.model.FaqTopicEntity
import settings.SettingsRepository

open class FaqViewModel(private val helpUseCase: SettingsRepository) : BaseViewModel<FaqModel>(){
    override fun refresh() = Unit

    private val faqState = MediatorLiveData<UiState<FaqModel>>()

    private fun onFaqLoaded(e: FaqTopicEntity){
        faqState.value = FaqState(
                FaqModel(e.title,
                        e.qaPairs,
                        faqState.value?.data?.visibles ?: listOf()
                ), false)
    }

    override fun createState(): UiState<FaqModel> = FaqState()

    open fun loadFaq(topic: String){
        if(faqState.value == null) {
            faqState.addSource(
                    helpUseCase.observeTopic(topic)
            ) { faq ->
                onFaqLoaded(faq)
            }
        }
        liveData = faqState
    }

    open fun updateVisibility(visibles: List<Boolean>){
        // Changes the current model in place, so observers are not notified.
        liveData.value?.data?.visibles = visibles
    }

}
