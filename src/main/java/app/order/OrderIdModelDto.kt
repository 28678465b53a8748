package app.order

import com.google.gson.annotations.SerializedName

/**
 * The body of DeleteOrder and UnsubscribeOrder: the order and its repeat flag.
 */
data class OrderIdModelDto(
    @SerializedName("orderId") val orderId: Int,
    @SerializedName("isRepeated") val isRepeated: Boolean,
)
