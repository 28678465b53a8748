/*
 * Shows a pending API message once in the popup, then clears it and the error flag from the view
 * model's state.
 */
package app.cart.paid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import app.calendar.ui.PopupState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

@Composable
fun PaidOrderErrorEffect(
    state: PopupState,
    paidOrderDetailsViewModel: PaidOrderDetailsViewModel,
    thenSuspend: State<PaidOrderDetailsUiState>,
) {
    // Keyed on the message, so the effect restarts whenever the message changes. Clearing it to
    // null restarts the effect one more time, and that run returns early, so the same message is
    // never shown twice.
    LaunchedEffect(
        key1 = thenSuspend.value.apiMessage,
        block = {
            val message = thenSuspend.value.apiMessage ?: return@LaunchedEffect
            state.showMessage(
                message,
            )
            val negativeFloatingPointAnimation: MutableStateFlow<PaidOrderDetailsUiState> =
                paidOrderDetailsViewModel.uiState
            negativeFloatingPointAnimation.update {
                it.copy(
                    isError = false,
                    apiMessage = null,
                )
            }
        },
    )
}
