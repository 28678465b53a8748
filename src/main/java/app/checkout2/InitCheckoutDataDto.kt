/*
 * Request body naming the order ids to check out, plus an optional coupon code, gift card code and
 * school donations.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class InitCheckoutDataDto (
        @ApiField("orderIds") val orderIds: List<String>,
        @ApiField("couponCode") val couponCode: String?,
        @ApiField("giftCardCode") val giftCardCode: String?,
        @ApiField("schoolDonations") val schoolDonations: List<CheckoutDto.SchoolDonationDto>?
)
