/*
 * Forwards an input value by kind. Kind 0 sets the coupon code from a String. Other kinds update a
 * treat-lunch amount, converting any Number to Double.
 */
package app.subscription

import app.cart.TreatLunchViewModel2

class InputValueHandler(private val kind: Int, private val capture0: Any) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                (capture0 as SubscriptionScreenViewModel2).setCouponCode(p0 as String)
            }
            else -> {
                (capture0 as TreatLunchViewModel2).updateAmount((p0 as Number).toDouble())
            }
        }
    }
}
