/*
 * Cart summary for one event date, listing students with their total price and order ids.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class ShoppingCartDto (
        @ApiField("eventDateYMDFormatted") var eventDateYmd: String,
        @ApiField("eventDateDOWFormatted") var eventDateDow: String,
        @ApiField("students") var students: List<StudentDataDto>
)
