/*
 * Fills a lazy list with one row per saved card, read from the screen's State at the moment the
 * list is built. Each row's edit, delete and default actions are bound to that row's card id.
 */
package app.cards

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.nav.screens.NavigationHelper

/** The saved cards' rows: edit opens the card form, delete and the default switch open their dialogs. */
class PageActionsLambda(
    private val pagesState: State<CardsUiState>,
    private val onDelete: CardListViewModel,
    private val onEdit: NavController,
) : (LazyListScope) -> Unit {
    /**
     * Runs inside a LazyColumn's content block to add the card rows.
     */
    override fun invoke(scope: LazyListScope) {
        // Rows are keyed by card id, so a row keeps its state when the list reorders. A null cards
        // value gives no rows. Delete calls updateFilter and set-default calls updateSearchText on
        // onDelete.
        scope.items(pagesState.value.cards.value.orEmpty(), key = { it.id }) { card ->
            showCardList(
                card,
                onEdit = { NavigationHelper(onEdit).navigateToEditCardScreen(card.id) },
                onDeleteCard = { onDelete.updateFilter(card.id) },
                onSetDefault = { onDelete.updateSearchText(card.id) },
            )
        }
    }
}
