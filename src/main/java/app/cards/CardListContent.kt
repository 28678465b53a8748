/*
 * Emits one lazy-list row per card, binding each row's delete action to that card and passing the
 * add action to every row unchanged.
 */
package app.cards

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.checkout.model.SelectedPlace

fun LazyListScope.CardListContent(
    cards: List<SelectedPlace>,
    onCardSelected: (SelectedPlace) -> Unit,
    onAddCard: () -> Unit
) {
    items(cards) { card ->
        CardsListRow(
            card = card,
            onDelete = { onCardSelected(card) },
            onAdd = onAddCard
        )
    }
}
