/*
 * Carries a coupon code and a message, either of which may be null.
 */
package app.model2

data class CouponResponse(
    val code: String?,  //coupon code
    val message: String?,
)
