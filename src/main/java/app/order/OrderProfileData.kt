package app.order

import com.google.gson.annotations.SerializedName as b_2

/**
 * The data block of a student in the order students list: the stores serving that day.
 */
data class OrderProfileData(
    @field:b_2("stores")
    val stores: List<OrderStoreDto>? = null
)
