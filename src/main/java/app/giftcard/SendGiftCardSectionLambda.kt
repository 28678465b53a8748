/*
 * Forwards its seven composable slots to GiftCardScaffold, in the order they are declared.
 */
package app.giftcard

import androidx.compose.runtime.Composable

class SendGiftCardSectionLambda(
    private val title: @Composable () -> Unit,
    private val subtitle: @Composable () -> Unit,
    private val amountSlot: @Composable () -> Unit,
    private val messageSlot: @Composable () -> Unit,
    private val imageSlot: @Composable () -> Unit,
    private val themeSlot: @Composable () -> Unit,
    private val buttonSlot: @Composable () -> Unit,
    private val flagsValue: Int
) {

    @Composable
    operator fun invoke() {
        // The arguments are positional, so the slot order must match GiftCardScaffold's parameter
        // order.
        GiftCardScaffold(title, subtitle, amountSlot, messageSlot, imageSlot, themeSlot, buttonSlot)
    }
}
