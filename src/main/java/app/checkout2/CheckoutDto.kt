/*
 * Describes the checkout state as JSON read with Gson, whose SerializedName is imported under the
 * alias ApiField so each property binds to the key named in its annotation. The outer class
 * carries the totals, credits, tax, discounts and lists. Nested classes describe donation options,
 * school donations, the applied gift card and coupon, and school registration fees. No amounts are
 * computed here; each is kept as read.
 */
package app.checkout2

import app.models.GroupDto
import app.models.SelectedListItemDto
import com.google.gson.annotations.SerializedName as ApiField

/**
 * Nullable properties such as idempotencyKey, coupon, giftCard and schoolRegistrationData may be
 * absent from the payload. Gson fills properties by reflection, so a missing key for a non-null
 * type is not rejected while parsing either.
 */
data class CheckoutDto (
    @ApiField("schoolDonationOptionPlaceholder")
    val schoolDonationOptionPlaceholder: String,

    @ApiField("availableCredits")
    val availableCredits: Double,

    @ApiField("transMinAmount")
    val transMinAmount: Double,

    @ApiField("idempotencyKey")
    val idempotencyKey: String?,

    @ApiField("schoolDonations")
    val schoolDonations: List<SchoolDonationDto>,

    @ApiField("schoolDonationOptions")
    val schoolDonationOptions: List<SchoolDonationOptionDto>,

    @ApiField("giftCards")
    val giftCards: List<GiftCardsDto>,

    @ApiField("giftCard")
    val giftCard: SelectedGiftCardDto?,

    @ApiField("coupon")
    val coupon: CouponDto?,

    @ApiField("confirmationText")
    val confirmationText: String?,

    @ApiField("pricingInfoMessage")
    val pricingInfoMessage: String?,

    /** Total price. */
    @ApiField("totalPrice")
    val totalPrice: Double,

    @ApiField("additonalTransactionFee")
    val additonalTransactionFee: Double?,

    @ApiField("totalDiscount")
    val totalDiscount: Double,

    @ApiField("totalTax")
    val totalTax: Double,

    @ApiField("usedGiftCardAmount")
    val usedGiftCardAmount: Double,

    @ApiField("usedCouponAmount")
    val usedCouponAmount: Double,

    @ApiField("totalDonate")
    val totalDonate: Double,

    @ApiField("usedCredits")
    val usedCredits: Double,

    @ApiField("subTotal")
    val subTotal: Double,

    @ApiField("total")
    val total: Double,

    @ApiField("schoolRegistrationData")
    val schoolRegistrationData: SchoolRegistrationDataDto?
) {
    // One selectable donation option, with disabled and selected flags, an Int value, its text and
    // a GroupDto that may be null.
    data class SchoolDonationOptionDto(
        @ApiField("disabled")
        val disabled: Boolean,
        @ApiField("group")
        val group: GroupDto?,
        @ApiField("selected")
        val selected: Boolean,
        @ApiField("text")
        val text: String,
        @ApiField("value")
        val value: Int,
    )

    data class ImageDto(
        @ApiField("imageUrl")
        val imageUrl: String,
    )

    // Coupon on this checkout; percent and availableAmount are both nullable, so either may be
    // missing from the JSON.
    data class CouponDto(
        @ApiField("id")
        val id: Int,
        @ApiField("code")
        val code: String,
        @ApiField("percent")
        val percent: Double?,
        @ApiField("availableAmount")
        val availableAmount: Double?,
    )

    // Type of the single giftCard property, separate from the element type of the giftCards list;
    // availableAmount is required while message may be absent.
    data class SelectedGiftCardDto(
        @ApiField("id")
        val id: Int,
        @ApiField("message")
        val message: String?,
        @ApiField("availableAmount")
        val availableAmount: Double,
        @ApiField("code")
        val code: String,
    )

    // Element of schoolDonations; selectedDonation may be null, while amount and the credit flag
    // are always expected.
    data class SchoolDonationDto(
        @ApiField("id")
        val id: Int,
        @ApiField("name")
        val name: String,
        @ApiField("selectedDonation")
        val selectedDonation: SelectedListItemDto?,
        @ApiField("amount")
        val amount: Double,
        @ApiField("isAddDonationsToSchoolCredit")
        val isAddDonationsToSchoolCredit: Boolean,
    )

    // Type of schoolRegistrationData, pairing one cost with a registrationFeeAmount for each
    // school in schools.
    data class SchoolRegistrationDataDto(
        @ApiField("cost")
        val cost: Double,
        @ApiField("schools")
        val schools: List<SchoolsDto>,
    )

    data class SchoolsDto(
        @ApiField("id")
        val id: Int,
        @ApiField("registrationFeeAmount")
        val registrationFeeAmount: Double,
    )
}
