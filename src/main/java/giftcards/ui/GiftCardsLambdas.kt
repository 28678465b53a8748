/*
 * Holds one shared composable that emits nothing, used as a filler for unused slots.
 */
package giftcards.ui

import androidx.compose.runtime.Composable

object GiftCardsLambdas {
    val empty = @Composable {}
}
