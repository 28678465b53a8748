package app.strings

import java.util.Locale

/** Text helpers shared by the screens. */
object StringResources {

    /** A price with two decimals, with the dollar sign in front when withSymbol is set. */
    fun formatPrice(amount: Double, withSymbol: Boolean): String =
        (if (withSymbol) "$" else "") + String.format(Locale.US, "%.2f", amount)
}
