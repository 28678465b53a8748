/*
 * Holds one checkout's pricing and payment state as immutable values: the totals, tax, discounts,
 * credits, and any applied gift card or coupon. It also holds the school donation and gift card
 * option lists.
 */
package checkout.model

/**
 * Nullable fields can be absent, but every total is a required Double.
 */
data class Checkout(
    val schoolDonationOptionPlaceholder: String,
    val availableCredits: Double,
    val transMinAmount: Double,
    val idempotencyKey: String?,
    val schoolDonations: List<SchoolDonation>?,
    val schoolDonationOptions: List<SchoolDonationOption>?,
    val giftCards: List<GiftCards>?,
    val giftCard: SelectedGiftCard?,
    val schoolRegistrationData: SchoolRegistrationData?,
    val coupon: Coupon?,
    val confirmationText: String?,
    val pricingInfoMessage: String?,
    val totalPrice: Double,
    val totalDiscount: Double,
    val totalTax: Double,
    val usedGiftCardAmount: Double,
    val usedCouponAmount: Double,
    val totalDonate: Double,
    val usedCredits: Double,
    val additonalTransactionFee: Double?,
    val subTotal: Double,
    val total: Double
)
