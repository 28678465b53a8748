package app.section

import app.report2.ReportModel.ReportRowItem

/** The ordered items of one report row, as the row lists them. */
class ReportSection(rows: List<ReportRowItem>) {
    val items = rows.map { Item(it) }

    /** An item: its text, and the reason saved for it (the saved detail's id and its text). */
    class Item(val row: ReportRowItem) {
        val isSelected get() = row.isSelected
        val label get() = row.itemsString
        val attachment get() = row.distributionReportDetailId
        val description get() = row.reasonNotesString
    }
}
