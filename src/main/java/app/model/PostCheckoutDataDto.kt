package app.model

import app.checkout2.CheckoutDto
import com.google.gson.annotations.SerializedName as b_2
import java.util.UUID

/**
 * idempotencyKey is never null; orderIds may contain null entries.
 */
data class PostCheckoutDataDto(
    @b_2("availableCredits") val availableCredits: Double?,
    @b_2("idempotencyKey") val idempotencyKey: UUID,
    @b_2("orderIds") val orderIds: List<String?>,
    @b_2("schoolDonations") val schoolDonations: List<CheckoutDto.SchoolDonationDto>,
    @b_2("couponCode") val couponCode: String?,
    @b_2("giftCardCode") val giftCardCode: String?
)
