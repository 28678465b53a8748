/*
 * Holds the enabled flag and callbacks so that the PaymentComponents.MonthPickerDialog call can be
 * passed around as a composable object.
 */
package app.cards

import androidx.compose.runtime.Composable

class NewCardScreenActionLambda(
    private val enabled: Boolean,
    private val onDismiss: () -> Unit,
    private val onSelect: (Int) -> Unit,
) {
    @Composable
    operator fun invoke() {
        PaymentComponents.MonthPickerDialog(enabled, onDismiss, onSelect)
    }
}
