package app.model

import app.checkout2.CheckoutDto
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Gson checkout payload: order ids (entries may be null), school donations, optional coupon, gift
 * card code and credits, plus a UUID idempotency key.
 */
data class PostCheckoutDataDto(
    @SerializedName("availableCredits") val availableCredits: Double?,
    @SerializedName("idempotencyKey") val idempotencyKey: UUID,
    @SerializedName("orderIds") val orderIds: List<String?>,
    @SerializedName("schoolDonations") val schoolDonations: List<CheckoutDto.SchoolDonationDto>,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("giftCardCode") val giftCardCode: String?
)
