package cart

import app.R

/** The cart's tabs, in the order START_SCREEN indexes them. */
enum class CartTab(val titleRes: Int) {
    InCart(R.string.in_cart),
    PAID(R.string.paid),
    CREDITS(R.string.credits),
    GIFTCARD(R.string.gift_card),
}
