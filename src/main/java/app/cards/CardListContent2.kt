/*
 * Shows every card id in a lazy column, with one CardItemContent row for each position.
 */
package app.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable

@Composable
fun CardListContent2(
    cardIds: List<Int>,
    onSelect: (Int) -> Unit,
    index: Int
) {
    LazyColumn(verticalArrangement = Arrangement.Top) {
        // CardIndexLambda case 0 reads the item and returns null, so every row gets the same
        // content type.
        items(cardIds.size, contentType = CardIndexLambda(0, cardIds)) { itemIndex ->
            CardItemContent(cardIds, onSelect, itemIndex)
        }
    }
}
