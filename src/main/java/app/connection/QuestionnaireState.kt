/*
 * Holds a questionnaire and a loading flag as UI state. By default it is loading with no data.
 */
package app.connection

import state.UiState
import com.hl.ecosystem.data.remote.models.questionnaire.Questionnaire

class QuestionnaireState(
    data: Questionnaire? = null,
    loading: Boolean = true
) : UiState<Questionnaire>(
    data,
    loading
)
