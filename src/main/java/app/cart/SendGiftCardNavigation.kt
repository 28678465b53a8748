package app.cart

import j2.k_2

class SendGiftCardNavigation(
    private val navController: k_2,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 opens SEND_GIFT_CARD_SCREEN; every other kind calls p instead.
        when (kind) {
            0 -> k_2.o(navController, "SEND_GIFT_CARD_SCREEN", null, 6)
            else -> navController.p()
        }
    }
}
