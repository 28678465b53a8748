package app.calendar

import com.google.gson.annotations.SerializedName

/**
 * This is a JSON object returned to us for one order item of an event in the calendar.
 */
data class CalendarOrderItemDto(
    @SerializedName("quantity") val quantity: Int,
    @SerializedName("itemName") val itemName: String,
    @SerializedName("itemSize") val itemSize: String,
    @SerializedName("totalPrice") val totalPrice: Double,
    @SerializedName("status") val status: Int
)
