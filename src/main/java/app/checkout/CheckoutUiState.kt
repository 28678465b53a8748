/*
 * Holds one immutable snapshot of the checkout screen and derives the payable figures from its
 * stored amounts. getAmountDue combines line items, credits, gift card, discount and the value
 * from getCouponDiscount. getCreditsLeft builds on getAmountDue, getNetTotal and
 * getCouponDiscount, so every derived figure changes when copy replaces any amount.
 */
package app.checkout

import checkout.model.Coupon
import checkout.model.GiftCards
import checkout.model.SchoolDonation
import checkout.model.SelectedGiftCard
import e8.Holder
import java.util.UUID
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

data class CheckoutUiState(
    val apiMessage: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isSuccess: Boolean = false,
    val showConfirmDiaolog: Boolean = false,
    val coupon: Coupon? = null,
    val selectedGiftCard: SelectedGiftCard? = null,
    val enteredCouponCode: String = "",
    val selectedGiftCardCode: String? = null,
    val idempotencyKey: UUID = UUID.randomUUID(),
    val totalPrice: Double = 0.0,
    val totalTax: Double = 0.0,
    val schoolRegistrationAmount: Double = 0.0,
    val usedGiftCardAmount: Double = 0.0,
    val totalDiscount: Double = 0.0,
    val totalDonate: Double = 0.0,
    val availableCredits: Double = 0.0,
    val confirmationText: String = "",
    val pricingInfoMessage: String = "",
    val schoolDonationOptions: Holder<Map<Int, String>> = Holder(emptyMap()),
    val enteredSchoolDonations: Holder<List<SchoolDonation>> = Holder(emptyList()),
    val giftCards: Holder<List<GiftCards>> = Holder(emptyList()),
    val schoolDonationOptionPlaceholder: String = ""
) {

    /**
     * Example: price 50, tax 5, credits 10, coupon 5 and everything else zero gives 55 - 10 - 5 =
     * 40.
     */
    fun getAmountDue(): Double {
        val lineItemTotal: Double =
            totalPrice + totalTax + totalDonate + schoolRegistrationAmount
        val discountsTotal = availableCredits + totalDiscount + usedGiftCardAmount
        // The coupon discount is subtracted too; credits cover at most the bill
        return max(lineItemTotal - discountsTotal - getCouponDiscount(), 0.0)
    }

    /**
     * A percent coupon wins when both fields are set. Example: 10 percent with price 50, tax 5, no
     * registration and discount 5 gives 0.1 × 50 = 5. An amount coupon of 20 on a 50 + 5 bill
     * gives 20 because 55 exceeds it, while one of 60 gives 50 + 5 - 0 = 55.
     */
    fun getCouponDiscount(): Double =
        coupon?.let {
            when {
                (it.percent != null) -> it.percent.toDouble() / 100 * (totalPrice + totalTax + schoolRegistrationAmount - totalDiscount)
                (it.availableAmount != null) -> if (totalPrice + totalTax + schoolRegistrationAmount > it.availableAmount) it.availableAmount.toDouble() else totalPrice + totalTax - totalDiscount
                else -> 0.0
            }
        }
            ?: 0.0

    /**
     * Unlike getAmountDue, this subtracts neither credits nor the coupon and is not clamped at
     * zero.
     */
    fun getNetTotal(): Double =
        totalPrice + totalTax + totalDonate + schoolRegistrationAmount - totalDiscount - usedGiftCardAmount

    /**
     * Example: credits 10, net total 55 and coupon 5 give abs(min(10 - 50, 0)) = 40, and credits
     * of 50 or more give 0. A due amount strictly between 0 and 1 takes the first branch, whose
     * result is at least 1.
     */
    fun getCreditsLeft(): Double {
        val due = getAmountDue()
        return if (due > 0.0 && due < 1.0) {
            val dollarDue = max(availableCredits - (getNetTotal() - 1.0 - getCouponDiscount()), 1.0)
            abs(dollarDue)
        } else {
            abs(min(availableCredits - (getNetTotal() - getCouponDiscount()), 0.0))
        }
    }
}
