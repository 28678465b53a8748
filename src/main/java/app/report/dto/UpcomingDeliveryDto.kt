/*
 * Gson-mapped summary of upcoming deliveries for one formatted date, holding a list of events and
 * an activeCount that comes from JSON rather than being counted from events.
 */
package app.report.dto

import com.google.gson.annotations.SerializedName

data class UpcomingDeliveryDto(
    @field:SerializedName("eventDateFormatted")
    val eventDateFormatted: String,
    @field:SerializedName("events")
    val events: List<DeliveryEventDto>,
    @field:SerializedName("activeCount")
    val activeCount: Int,
) {
    /**
     * One delivery entry grouping several event ids under store, school and event names.
     */
    data class DeliveryEventDto(
        @field:SerializedName("eventIds")
        val eventIds: List<Int>,
        @field:SerializedName("storeName")
        val storeName: String?,
        @field:SerializedName("schoolName")
        val schoolName: String?,
        @field:SerializedName("schoolEventName")
        val schoolEventName: String?,
        @field:SerializedName("hasPaidItems")
        val hasPaidItems: Boolean,
        @field:SerializedName("isAllSelected")
        val isAllSelected: Boolean,
    )
}
