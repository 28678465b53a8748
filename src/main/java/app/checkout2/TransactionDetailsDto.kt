/*
 * Holds the full breakdown of one transaction as read from JSON: a title and creation time, the
 * grand total with its caption, the orders it contains, and the separate charges, credits and fees
 * that make up the total. Each field is bound to its JSON key by Gson's SerializedName, which is
 * imported here under the alias ApiField.
 */
package app.checkout2

import java.time.Instant
import com.google.gson.annotations.SerializedName as ApiField

data class TransactionDetailsDto(
    @ApiField("title")
    val title: String?,
    @ApiField("createDateTime")
    val createDateTime: Instant?,
    @ApiField("totalPriceTitle")
    val totalPriceTitle: String?,
    @ApiField("totalPrice")
    val totalPrice: Double,
    @ApiField("orders")
    val orders: List<TransactionOrderDto>?,
    @ApiField("orderTotal")
    val orderTotal: Double?,
    @ApiField("discount")
    val discount: Double?,
    @ApiField("salesTax")
    val salesTax: Double?,
    @ApiField("donate")
    val donate: Double?,
    @ApiField("couponAmount")
    val couponAmount: Double?,
    @ApiField("creditsApplied")
    val creditsApplied: Double?,
    @ApiField("schoolRegistrationFeeCost")
    val schoolRegistrationFeeCost: Double?,
    @ApiField("lateFee")
    val lateFee: Double?,
    @ApiField("notes")
    val notes: String?,
    @ApiField("treatAmount")
    val treatAmount: Double?,
    @ApiField("giftCardAmount")
    val giftCardAmount: Double?,
    @ApiField("transactionFee")
    val transactionFee: Double?
)
