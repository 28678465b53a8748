/*
 * Gson-mapped details of one ordered item: ids, position, price, quantity, status, name and addon
 * ids, plus preformatted addon and size text for display.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class OrderedItemDetailsDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("index") val index: Int?,
    @SerializedName("eventItemId") val eventItemId: Int?,
    @SerializedName("price") val price: Double?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("status") val status: Int,
    @SerializedName("itemName") val itemName: String?,
    @SerializedName("itemAddons") val itemAddons: List<Int>?,
    @SerializedName("itemAddonsFormatted") val itemAddonsFormatted: String?,
    @SerializedName("itemSizeFormatted") val itemSizeFormatted: String?,
)
