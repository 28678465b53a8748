/*
 * Composable that passes all five arguments unchanged to either i2_2.a or i2_2.b, chosen on each
 * composition by reading a Boolean composition local.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import F0.x0_2
import N.i2_2
import p0.u_2

@Composable
internal fun AmountDisplay(
    modifier: Modifier,
    amount: Long,
    alpha: Float,
    color: Long = u_2.g,
    currencyCode: Int = 0
) {
    // The Boolean composition local selects which variant is drawn
    if (x0_2.a_6.current) {
        i2_2.a(modifier, amount, alpha, color, currencyCode)
    } else {
        i2_2.b(modifier, amount, alpha, color, currencyCode)
    }
}
