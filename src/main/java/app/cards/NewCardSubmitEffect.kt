/*
 * Shows the form's apiMessage in the card number popup, or empty text when it is null. It then
 * resets apiMessage and isSuccess in the view model and leaves the screen with navigateUp.
 */
package app.cards

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.update

suspend fun NewCardSubmitEffect(
    cardNumberState: PopupState,
    viewModel: NewCardScreenViewModel,
    navigator: NavController,
    cardFormState: State<NewCardScreenUiState>
) {
    val errorMessage = cardFormState.value.apiMessage
    cardNumberState.showMessage(errorMessage ?: "")

    // The reset happens before navigateUp, so the message and success flag are already cleared
    // when the screen is left.
    viewModel.mutableState.update { it.copy(apiMessage = null, isSuccess = false) }
    navigator.navigateUp()
}
