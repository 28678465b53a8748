package app.cart.mapper

import app.report.dto.ReportModelDto
import app.report.dto.SelectedListItemDto
import app.report2.DistributionSelectedItem
import app.report2.ReportModel

class ReportMapper(val mapper: DomainMapper) {

    /**
     * Each table, and in turn each row and row item, is mapped through DomainMapper.mapList.
     */
    fun mapReport(item: ReportModelDto): ReportModel {
        val subtitle = item.subtitle
        val title = item.title
        val isEditable = item.isEditable
        val tables = mapper.mapList(item.tables, ::mapToReportTable)
        return ReportModel(title, subtitle, isEditable, tables)
    }

    /**
     * Also used for the selected reason of each report row item.
     */
    fun mapReportHeader(item: SelectedListItemDto): DistributionSelectedItem {
        val isDisabled = item.isDisabled
        // A null group stays null instead of being mapped.
        val group = item.group?.let { mapper.mapGroupDtoToGroup(it) }
        val isSelected = item.isSelected
        val text = item.text
        val value = item.value
        return DistributionSelectedItem(value, group, text, isDisabled, isSelected)
    }

    private fun mapToReportTable(item: ReportModelDto.ReportTableDto): ReportModel.ReportTable {
        val title = item.title
        val subtitle = item.subtitle
        val description = item.description
        val footer = item.footer
        val totalQuantity = item.totalQuantity
        val totalCount = item.totalCount
        val totalOrders = item.totalOrders
        // Bound to this mapper so each row can reach mapper and mapReportHeader.
        val rowFunction = ReportTableRowFunction(
            1, this, ReportMapper::class.java, "mapToReportTableRow",
            "mapToReportTableRow(Lcom/example/mealapp/data/models/organisation/ReportModelDto\$ReportTableRowDto;)Lcom/example/mealapp/domain/entity/organisation/ReportModel\$ReportTableRow;",
            0
        )
        val rows = mapper.mapList(item.rows, rowFunction)
        return ReportModel.ReportTable(title, subtitle, description, footer, rows, totalCount, totalQuantity, totalOrders)
    }
}
