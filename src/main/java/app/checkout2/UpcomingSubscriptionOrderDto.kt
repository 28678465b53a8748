/*
 * Pairs the grouped shopping carts of an upcoming subscription order with that order's checkout
 * data.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class UpcomingSubscriptionOrderDto(
    @ApiField("ordersGroup")
    val ordersGroup: List<ShoppingCartDto>?,
    @ApiField("checkoutData")
    val checkoutData: CheckoutDto
)
