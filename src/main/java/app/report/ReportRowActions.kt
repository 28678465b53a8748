package app.report

import app.report2.ReportModel.ReportRowItem
import app.section.ReportSection

/** The taps on a row's items: a toggle selects (opens the reason sheet) or removes the item's saved reason; edit reopens the sheet. */
class ReportRowActions(private val action: Function2<Boolean, ReportRowItem, Unit>) {
    fun onToggle(item: ReportSection.Item) = ReportRowToggleHandler(action, item.row)(!item.isSelected)
    fun onSelect(item: ReportSection.Item) = ReportRowSelectHandler(action, item.row)(true)
    fun onEdit(item: ReportSection.Item) = ReportRowAutoSelectHandler(action, item.row)()
}
