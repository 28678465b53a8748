/*
 * Converts report DTOs into domain models, where a report holds tables, a table holds rows and a
 * row holds items. Rows and items are mapped by function objects bound to this mapper, so they
 * reach the shared DomainMapper and mapReportHeader. Pick-list headers arrive in two DTO shapes,
 * each handled by its own overload of mapReportHeader.
 */
package app.cart.mapper

import app.report.dto.ReportModelDto
import app.report.dto.DistributionSelectedListItemDto
import app.report.dto.UpcomingDeliveryDto
import app.domain.ImageInfo
import app.models.SelectedListItemDto
import app.report2.DistributionSelectedItem
import app.report2.ReportModel
import app.report2.UpcomingDelivery

class ReportMapper(val mapper: DomainMapper) {

    fun mapReport(item: ReportModelDto): ReportModel {
        val subtitle = item.eventDateFormatted
        val title = item.storeName
        val isEditable = item.isReportOpened
        // Passes a bound reference to the private table mapper, which DomainMapper uses to convert
        // the tables.
        val tables = mapper.mapList(item.reportTables, ::mapToReportTable)
        return ReportModel(title, subtitle, isEditable, tables)
    }

    fun mapReportHeader(item: DistributionSelectedListItemDto): DistributionSelectedItem {
        val isDisabled = item.disabled
        val group = item.group?.let { mapper.mapGroup(it) }
        val isSelected = item.selected
        val text = item.text
        val value = item.value
        return DistributionSelectedItem(value, group, text, isDisabled, isSelected)
    }

    private fun mapToReportTable(item: ReportModelDto.ReportTableDto): ReportModel.ReportTable {
        val title = item.formattedWindowDetails
        val subtitle = item.groupKey
        val description = item.name
        val footer = item.window
        val totalQuantity = item.totalItems
        val totalCount = item.totalOrder
        val totalOrders = item.totalVendorPrice
        // Rows are mapped through a function object bound to this mapper, and that object maps
        // each row's items the same way.
        val rowFunction = ReportTableRowFunction(
            1, this, ReportMapper::class.java, "mapToReportTableRow",
            "mapToReportTableRow(Lcom/example/mealapp/data/models/organisation/ReportModelDto\$ReportTableRowDto;)Lcom/example/mealapp/domain/entity/organisation/ReportModel\$ReportTableRow;",
            0
        )
        val rows = mapper.mapList(item.rows, rowFunction) as List<ReportModel.ReportTableRow>
        // The mapped rows are copied into a new ArrayList before they are stored on the table.
        return ReportModel.ReportTable(title, subtitle, description, footer, ArrayList(rows), totalCount, totalQuantity, totalOrders)
    }

    /** The school and credit-reason pick lists come as plain pick-list items whose value is the id. */
    fun mapReportHeader(item: SelectedListItemDto): DistributionSelectedItem {
        val group = item.group?.let { ImageInfo(it, false) }
        // value.toInt() throws NumberFormatException when the text is not a decimal integer. A
        // null disabled or selected becomes false, and a non-null group is wrapped as ImageInfo
        // with false.
        return DistributionSelectedItem(item.value.toInt(), group, item.text, item.disabled ?: false, item.selected ?: false)
    }

    fun mapToDeliveryEvents(event: UpcomingDeliveryDto.DeliveryEventDto): UpcomingDelivery.DeliveryEvent {
        return UpcomingDelivery.DeliveryEvent(
            event.eventIds, event.storeName, event.schoolName, event.schoolEventName, event.hasPaidItems, event.isAllSelected
        )
    }
}
