package app.cards

import androidx.compose.runtime.Composable
import app.calendar.ui.PopupState

@Composable
fun NewCardScreenWrapper(
    navigator: j2.k_2,
    cardNumberField: PopupState,
    expiryField: PopupState,
    lastUsedCardId: String?,
    viewModel: CardFormViewModel
) {
    // Passes every argument to NewCardScreen unchanged and in the same order.
    NewCardScreen(
        navigator,
        cardNumberField,
        expiryField,
        lastUsedCardId,
        viewModel
    )
}
