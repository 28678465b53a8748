/*
 * Passes the navigator, both popup states, the last used card id and the view model unchanged to
 * NewCardScreen.
 */
package app.cards

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.calendar.ui.PopupState

@Composable
fun NewCardScreenWrapper(
    navigator: NavController,
    cardNumberField: PopupState,
    expiryField: PopupState,
    lastUsedCardId: String?,
    viewModel: NewCardScreenViewModel
) {
    NewCardScreen(
        navigator,
        cardNumberField,
        expiryField,
        lastUsedCardId,
        viewModel
    )
}
