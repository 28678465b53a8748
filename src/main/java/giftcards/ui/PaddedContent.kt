/*
 * Builds the screen body from the scaffold padding. It composes content and then listContent
 * inside a NumericFieldLayout, with no error state and an empty bottom bar.
 */
package giftcards.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import app.ui2.NumericFieldLayout

class PaddedContent(
    val content: @Composable () -> Unit,
    val listContent: @Composable () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override operator fun invoke(padding: PaddingValues) {
        NumericFieldLayout(
            padding = padding,
            isError = false,
            content = {
                content.invoke()
                listContent.invoke()
            },
            bottomBar = GiftCardsLambdas.empty
        )
    }
}
