/*
 * Holds one checkout transaction's summary: title, creation time, total price, optional charge
 * breakdown and its TransactionOrder list.
 */
package checkout.model

import java.time.Instant

/**
 * Only totalPrice is non-null; every other field may be null.
 */
data class TransactionDetails(
    val title: String?,
    val createDateTime: Instant?,
    val totalPriceTitle: String?,
    val totalPrice: Double,
    val orders: List<TransactionOrder>?,
    val orderTotal: Double?,
    val discount: Double?,
    val salesTax: Double?,
    val donate: Double?,
    val couponAmount: Double?,
    val creditsApplied: Double?,
    val schoolRegistrationFeeCost: Double?,
    val lateFee: Double?,
    val notes: String?,
    val treatAmount: Double?,
    val transactionFee: Double?,
    val giftCardAmount: Double?
)
