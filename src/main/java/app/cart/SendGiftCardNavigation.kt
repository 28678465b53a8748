/*
 * Navigation callback that opens the send-gift-card route when kind is 0 and otherwise navigates
 * up.
 */
package app.cart

import androidx.navigation.NavController

class SendGiftCardNavigation(
    private val navController: NavController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.navigate("SEND_GIFT_CARD_SCREEN")
            else -> navController.navigateUp()
        }
    }
}
