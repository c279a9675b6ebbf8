package help

import faq.model.FaqHeaderEntity
import state.UiState

/**
 * The help screen's data: the FAQ headers the organisation offers.
 */
class HelpUiState(val faqs: List<FaqHeaderEntity>?)

class HelpState(data: HelpUiState? = null, isLoading: Boolean = true) : UiState<HelpUiState>(data, isLoading)
