/*
 * Gson-mapped tree for a distribution report: the model holds tables, each table holds student
 * rows, and each row holds item entries. Counts and vendor prices appear as totals at every level,
 * but they arrive ready-made from JSON; no code here sums the child lists or checks them against
 * those totals. The @field target puts each SerializedName on the backing field, which is where
 * Gson reads and writes names.
 */
package app.report.dto

import com.google.gson.annotations.SerializedName

data class ReportModelDto(
    @field:SerializedName("storeName")
    val storeName: String?,
    @field:SerializedName("eventDateFormatted")
    val eventDateFormatted: String?,
    @field:SerializedName("isReportOpened")
    val isReportOpened: Boolean,
    @field:SerializedName("reportTables")
    val reportTables: List<ReportTableDto>,
) {
    /**
     * One report table; its groupKey, name, window and formatted details are optional labels,
     * while rows and the three totals are required fields.
     */
    data class ReportTableDto(
        @field:SerializedName("formattedWindowDetails") val formattedWindowDetails: String?,
        @field:SerializedName("groupKey") val groupKey: String?,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("window") val window: String?,
        @field:SerializedName("rows") val rows: List<ReportTableRowDto>,
        @field:SerializedName("totalOrder") val totalOrder: Int,
        @field:SerializedName("totalItems") val totalItems: Int,
        @field:SerializedName("totalVendorPrice") val totalVendorPrice: Int,
    )

    /**
     * One student's row; isSuccess is nullable, so it can carry true, false or no value, whereas
     * isSubmitted is always true or false.
     */
    data class ReportTableRowDto(
        @field:SerializedName("isSuccess") val isSuccess: Boolean?,
        @field:SerializedName("isSubmitted") val isSubmitted: Boolean,
        @field:SerializedName("items") val items: List<ReportRowItemDto>,
        @field:SerializedName("studentId") val studentId: Int,
        @field:SerializedName("studentLastName") val studentLastName: String?,
        @field:SerializedName("studentFirstName") val studentFirstName: String?,
        @field:SerializedName("isSystem") val isSystem: Boolean,
        @field:SerializedName("totalQuantity") val totalQuantity: Int,
        @field:SerializedName("totalVendorPrice") val totalVendorPrice: Double,
    )

    /**
     * One item in a row; selectedReason reuses the list-option type, and
     * distributionReportDetailId stays null when the JSON sends no detail id.
     */
    data class ReportRowItemDto(
        @field:SerializedName("isSelected") val isSelected: Boolean,
        @field:SerializedName("distributionReportDetailId") val distributionReportDetailId: Int?,
        @field:SerializedName("selectedReason") val selectedReason: DistributionSelectedListItemDto?,
        @field:SerializedName("notes") val notes: String?,
        @field:SerializedName("reasonNotesString") val reasonNotesString: String?,
        @field:SerializedName("itemsString") val itemsString: String?,
        @field:SerializedName("orderItemId") val orderItemId: Int,
        @field:SerializedName("addonsAndCustomizationsString") val addonsAndCustomizationsString: String?,
        @field:SerializedName("quantity") val quantity: Int,
        @field:SerializedName("vendorPrice") val vendorPrice: Double,
        @field:SerializedName("vendorPriceFormatted") val vendorPriceFormatted: String?,
        @field:SerializedName("itemType") val itemType: Int,
        @field:SerializedName("totalQuantity") val totalQuantity: Int,
        @field:SerializedName("totalVendorPrice") val totalVendorPrice: Double,
    )
}
