/*
 * Renders the amount entry: a spacer from ComposeModifiers, then a full-width numeric field that
 * sends each change to the view model.
 */
package app.giftcard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.NumericTextField
import e8.ComposeModifiers

internal class AmountFieldContent(
    private val viewModel: SendGiftCardViewModel
) {
    @Composable
    operator fun invoke()  {
        Spacer(modifier = ComposeModifiers.spacer16)
        NumericTextField(
            Modifier.fillMaxWidth(1f),
            2131820591
        ) {
            // Each new value is turned into text with toString before it goes to updateAmount.
            viewModel.updateAmount(it.toString())
        }
    }
}
