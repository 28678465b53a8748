/*
 * Models a dated group of transactions read from JSON, where each nested item carries an id, a
 * numeric type, a title and a total price.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class TransactionDto(
    @ApiField("eventDateDOWFormatted")
    val eventDateDOWFormatted: String,
    @ApiField("transactions")
    val transactions: List<TransactionItemDto>?
) {
    data class TransactionItemDto(
        @ApiField("id")
        val id: Int,
        @ApiField("type")
        val type: Int,
        @ApiField("title")
        val title: String,
        @ApiField("totalPrice")
        val totalPrice: Double
    )
}
