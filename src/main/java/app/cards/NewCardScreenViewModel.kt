/*
 * Keeps the card screen state in one MutableStateFlow that the Suspend classes update directly,
 * and holds the repository holders they call. Screens read uiState, a read-only view of the same
 * flow.
 */
package app.cards

import androidx.lifecycle.ViewModel
import app.checkout.model.SelectedPlace
import e8.Holder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class NewCardScreenViewModel(
    val cardRepository: GetCardRepositoryHolder,
    val preferences: CreateCardRepositoryHolder,
    val editCardRepository: EditCardRepositoryHolder,
    val stateListRepository: StateListRepositoryHolder,
    val postCardRepository: PostCardRepositoryHolder,
    val accountRepository: AccountRepositoryHolder,
) : ViewModel() {
    // Mutable state
    val mutableState = MutableStateFlow(NewCardScreenUiState())
    // Read-only exposed state
    val uiState = mutableState.asStateFlow()

    /**
     * Both arguments default to null, so a bare call clears the selected state and its text.
     */
    fun updateError(selected: SelectedPlace? = null, message: String? = null) {
        mutableState.update { state ->
            state.copy(selectedState = Holder(selected), selectedStateText = message)
        }
    }

    fun toggleSubmitFlag() {
        mutableState.update { state ->
            state.copy(showMonthDialog = !uiState.value.showMonthDialog)
        }
    }

    /**
     * Each call flips showDialog and records whether it is the state dialog. The flag is set even
     * when the dialog is being closed.
     */
    fun setSaveEnabled(isStateDialogValue: Boolean) {
        mutableState.update { state ->
            state.copy(
                showDialog = !uiState.value.showDialog,
                isStateDialog = isStateDialogValue
            )
        }
    }
}
