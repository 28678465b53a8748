/*
 * Holds a coupon's id and code; percent and availableAmount may be null.
 */
package checkout.model

data class Coupon(
    val id: Int,
    val code: String,
    val percent: Double?,
    val availableAmount: Double?
)
