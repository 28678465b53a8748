/*
 * Draws each row of a table with an indented divider after it, wiring the row to a
 * ReportRowHandler and to the view model's saveReport.
 */
package app.report

import e8.Holder
import app.report2.ReportModel.ReportTable
import compose.theme.ColorPalette.LightGray as DividerColor
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ReportTableContent(section: ReportTable, eventDateFormatted: List<Int>, viewModel: InteractiveReportViewModel) {
    // Fresh Holder wrappers and a new handler are built for each row on every recomposition, and
    // the row's student id is passed as the index.
    section.rows.forEachIndexed { _, row ->
        ReportRowContent(ReportOptionLabel(row), "", Holder(row.items), row.isSuccess, row.isSubmitted, Holder(eventDateFormatted), row.studentId, ReportRowHandler(viewModel, row), viewModel::saveReport)
        Divider(modifier = Modifier.padding(horizontal = 12.dp), color = DividerColor)
    }
}
