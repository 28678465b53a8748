/*
 * Models one order within a transaction: the store, a formatted date, the student's first name and
 * the order's line items.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class TransactionOrderDto(
    @ApiField("storeName")
    val storeName: String?,
    @ApiField("dateFormatted")
    val dateFormatted: String?,
    @ApiField("studentFirstName")
    val studentFirstName: String?,
    @ApiField("orderItems")
    val orderItems: List<TransactionOrderItemDto>
) {
    /**
     * Describes one line item of an order; quantity, price, discount, tax, credit price and status
     * are non-nullable primitives, and orderItemStatusString gives the status as text beside its
     * numeric code.
     */
    data class TransactionOrderItemDto(
        @ApiField("name")
        val name: String?,
        @ApiField("size")
        val size: String?,
        @ApiField("quantity")
        val quantity: Int,
        @ApiField("price")
        val price: Double,
        @ApiField("discount")
        val discount: Double,
        @ApiField("tax")
        val tax: Double,
        @ApiField("chargeCreditPrice")
        val chargeCreditPrice: Double,
        @ApiField("orderItemStatus")
        val orderItemStatus: Int,
        @ApiField("orderItemStatusString")
        val orderItemStatusString: String?
    )
}
