/*
 * Adds one lazy item per report table: a card titled with the table's name and window details,
 * each empty when null, that holds the table's rows.
 */
package app.report

import app.report2.ReportModel.ReportTable
import androidx.compose.foundation.lazy.LazyListScope

fun LazyListScope.ReportListContent(sections: List<ReportTable>, eventDateFormatted: List<Int>, viewModel: InteractiveReportViewModel) {
    items(count = sections.size) { ReportCardContent(sections[it].name.orEmpty(), sections[it].formattedWindowDetails.orEmpty()) { ReportTableContent(sections[it], eventDateFormatted, viewModel) } }
}
