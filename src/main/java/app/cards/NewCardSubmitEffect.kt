package app.cards

import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

suspend fun NewCardSubmitEffect(
    cardNumberState: PopupState,
    viewModel: CardFormViewModel,
    navigator: j2.k_2,
    cardFormState: State<CardFormState>
) {
    val errorMessage = cardFormState.value.error
    // A null error shows an empty message.
    cardNumberState.showMessage(errorMessage ?: "")

    // Error and saved flag are reset before navigator.p() runs.
    viewModel.uiState.update { it.copy(error = null, isSaved = false) }
    navigator.p()
}
