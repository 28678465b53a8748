/*
 * Passes the visible flag, the add callback and the select callback unchanged to
 * PaymentComponents.
 */
package app.cards

import androidx.compose.runtime.Composable

@Composable
fun CardListScreenWrapper(
    visible: Boolean,
    onAddClick: () -> Unit,
    onSelect: (Int) -> Unit
) {
    PaymentComponents(visible, onAddClick, onSelect)
}
