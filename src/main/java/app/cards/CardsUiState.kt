/*
 * Immutable snapshot of the cards screen, replaced by copy on each update; status flags drive
 * popups and dialogs, and selectedCardId names the card the dialog actions target.
 */
package app.cards

import app.checkout.model.Card
import e8.Holder

data class CardsUiState(
    val apiMessage: String? = null,
    val errorMessage: String? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val cards: Holder<List<Card>?> = Holder(null),
    val showDeleteDialog: Boolean = false,
    val showSetDefaultDialog: Boolean = false,
    val selectedCardId: String? = null
)
