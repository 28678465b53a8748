/*
 * Shows the form's current apiMessage in the card number popup, or empty text when it is null. It
 * then clears apiMessage and isError, so each message is shown once.
 */
package app.cards

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

suspend fun NewCardNumberEffect(
    cardNumberState: PopupState,
    viewModel: NewCardScreenViewModel,
    cardFormState: State<NewCardScreenUiState>
) {
    val errorMessage = cardFormState.value.apiMessage
    cardNumberState.showMessage(errorMessage ?: "")
    viewModel.mutableState.update { it.copy(apiMessage = null, isError = false) }
}
