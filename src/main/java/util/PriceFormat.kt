package util

import java.text.NumberFormat
import java.util.Locale

/** A price in dollars with two decimals, e.g. "$1,234.50"; useComma groups the thousands. */
fun formatPrice(amount: Double, useComma: Boolean): String {
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    format.isGroupingUsed = useComma
    return format.format(amount)
}
