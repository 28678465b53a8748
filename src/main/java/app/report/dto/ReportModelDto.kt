package app.report.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * The store name and event date may be null, but reportTables is always a list.
 */
data class ReportModelDto(
    @field:b_2("storeName")
    val storeName: String?,
    @field:b_2("eventDateFormatted")
    val eventDateFormatted: String?,
    @field:b_2("isReportOpened")
    val isReportOpened: Boolean,
    @field:b_2("reportTables")
    val reportTables: List<ReportTableDto>,
) {
    /**
     * totalVendorPrice is an Int here but a Double on rows and items, so summing row prices into a
     * table total needs an explicit conversion.
     */
    data class ReportTableDto(
        @field:b_2("formattedWindowDetails") val formattedWindowDetails: String?,
        @field:b_2("groupKey") val groupKey: String?,
        @field:b_2("name") val name: String?,
        @field:b_2("window") val window: String?,
        @field:b_2("rows") val rows: List<ReportTableRowDto>,
        @field:b_2("totalOrder") val totalOrder: Int,
        @field:b_2("totalItems") val totalItems: Int,
        @field:b_2("totalVendorPrice") val totalVendorPrice: Int,
    )

    /**
     * isSuccess is a nullable Boolean, so it has three states: true, false and not set.
     * isSubmitted always has a value.
     */
    data class ReportTableRowDto(
        @field:b_2("isSuccess") val isSuccess: Boolean?,
        @field:b_2("isSubmitted") val isSubmitted: Boolean,
        @field:b_2("items") val items: List<ReportRowItemDto>,
        @field:b_2("studentId") val studentId: Int,
        @field:b_2("studentLastName") val studentLastName: String?,
        @field:b_2("studentFirstName") val studentFirstName: String?,
        @field:b_2("isSystem") val isSystem: Boolean,
        @field:b_2("totalQuantity") val totalQuantity: Int,
        @field:b_2("totalVendorPrice") val totalVendorPrice: Double,
    )

    /**
     * selectedReason reuses the distribution list item type. distributionReportDetailId and all
     * text fields may be null, while the numeric totals are required.
     */
    data class ReportRowItemDto(
        @field:b_2("isSelected") val isSelected: Boolean,
        @field:b_2("distributionReportDetailId") val distributionReportDetailId: Int?,
        @field:b_2("selectedReason") val selectedReason: DistributionSelectedListItemDto?,
        @field:b_2("notes") val notes: String?,
        @field:b_2("reasonNotesString") val reasonNotesString: String?,
        @field:b_2("itemsString") val itemsString: String?,
        @field:b_2("orderItemId") val orderItemId: Int,
        @field:b_2("addonsAndCustomizationsString") val addonsAndCustomizationsString: String?,
        @field:b_2("quantity") val quantity: Int,
        @field:b_2("vendorPrice") val vendorPrice: Double,
        @field:b_2("vendorPriceFormatted") val vendorPriceFormatted: String?,
        @field:b_2("itemType") val itemType: Int,
        @field:b_2("totalQuantity") val totalQuantity: Int,
        @field:b_2("totalVendorPrice") val totalVendorPrice: Double,
    )
}
