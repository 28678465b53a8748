package app.order

import com.google.gson.annotations.SerializedName

/**
 * The data block of a student in the order students list: the stores serving that day.
 */
data class OrderProfileData(
    @field:SerializedName("stores")
    val stores: List<OrderStoreDto>? = null
)
