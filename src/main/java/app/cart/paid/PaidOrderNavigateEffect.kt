/*
 * Once the UI state reports success, shows its message and pops this screen off the back stack.
 */
package app.cart.paid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.calendar.ui.PopupState

@Composable
fun PaidOrderNavigateEffect(
    state: PopupState,
    navController: NavController,
    thenSuspend: State<PaidOrderDetailsUiState>,
) {
    // Keyed on isSuccess, so the effect runs again only when the flag flips. The check inside
    // skips the run where it is false, and a null message is shown as an empty string.
    LaunchedEffect(
        key1 =
            thenSuspend.value.isSuccess,
        block = {
            if (thenSuspend.value.isSuccess) {
                state.showMessage(
                    thenSuspend.value.apiMessage ?: "",
                )
                navController.popBackStack()
            }
        },
    )
}
