/*
 * The no-argument form means loading, with no agreement data.
 */
package agreement.ui

import agreement.AgreementItemModel
import state.UiState

class AgreementState(data: AgreementItemModel?=null, isLoading: Boolean =true): UiState<AgreementItemModel>(data, isLoading)
