package app.report.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * activeCount is sent as its own field and is not computed from the events list.
 */
data class UpcomingDeliveryDto(
    @field:b_2("eventDateFormatted")
    val eventDateFormatted: String,
    @field:b_2("events")
    val events: List<DeliveryEventDto>,
    @field:b_2("activeCount")
    val activeCount: Int,
) {
    /**
     * eventIds is a list, so one entry can stand for several events. The names may be null.
     */
    data class DeliveryEventDto(
        @field:b_2("eventIds")
        val eventIds: List<Int>,
        @field:b_2("storeName")
        val storeName: String?,
        @field:b_2("schoolName")
        val schoolName: String?,
        @field:b_2("schoolEventName")
        val schoolEventName: String?,
        @field:b_2("hasPaidItems")
        val hasPaidItems: Boolean,
        @field:b_2("isAllSelected")
        val isAllSelected: Boolean,
    )
}
