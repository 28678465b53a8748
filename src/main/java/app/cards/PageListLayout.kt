/*
 * Shows a single string-resource label when the cards value is null or empty. Otherwise it shows a
 * padded LazyColumn whose rows come from PageActionsLambda, which receives the state, the view
 * model and the navigation controller.
 */
package app.cards

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.R
import app.ui2.ResourceLabel

class PageListLayout(
    private val pagesState: State<CardsUiState>,
    private val pageActions: CardListViewModel,
    private val resources: NavController,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading pagesState.value during composition makes this layout recompose when that state
        // changes.
        val cards = pagesState.value.cards.value
        if (cards == null || cards.isEmpty()) ResourceLabel(R.string.alert_no_auth_token)
        else LazyColumn(
            modifier = Modifier.padding(padding),
            content =
                PageActionsLambda(
                    pagesState = pagesState,
                    onDelete = pageActions,
                    onEdit = resources,
                ),
        )
    }
}
