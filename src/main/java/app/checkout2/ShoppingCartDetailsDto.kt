/*
 * Cart details for one student and event date. Each order carries a store name, lock and repeat
 * flags, and its items with price, quantity, status and formatted size and add-ons.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class ShoppingCartDetailsDto (
        @ApiField("eventDateYMDFormatted") var eventDateYmd: String,
        @ApiField("eventDateDOWFormatted") var eventDateDow: String,
        @ApiField("studentId") var studentId: Int,
        @ApiField("studentName") var studentName: String?,
        @ApiField("orders") var orders: List<ShoppingCartOrderDto>
){

    data class ShoppingCartOrderDto (
            @ApiField("orderId") var id: Int,
            @ApiField("isRepeated") var isRepeated: Boolean,
            @ApiField("isEventLocked") var isEventLocked: Boolean,
            @ApiField("storeName") var storeName: String?,
            @ApiField("orderItems") var orderItems: List<OrderItemDto>
    )

    data class OrderItemDto (
            @ApiField("price") var price: Double,
            @ApiField("quantity") var quantity: Int,
            @ApiField("status") var status: Int,
            @ApiField("itemName") var itemName: String,
            @ApiField("itemAddonsFormatted") var itemAddonsFormatted: String?,
            @ApiField("itemSizeFormatted") var itemSizeFormatted: String?
    )
}
