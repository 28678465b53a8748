package app.cards

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

suspend fun NewCardNumberEffect(
    cardNumberState: PopupState,
    viewModel: CardFormViewModel,
    cardFormState: State<CardFormState>
) {
    val errorMessage = cardFormState.value.error
    // A null error shows an empty message.
    cardNumberState.showMessage(errorMessage ?: "")
    // The error is cleared after it is shown, not before.
    viewModel.uiState.update { it.copy(error = null, isError = false) }
}
