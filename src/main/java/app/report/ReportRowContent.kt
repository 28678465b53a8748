/*
 * Forwards every argument unchanged to ReportRowView, which draws the row. ReportTableContent
 * fills index with a student id.
 */
package app.report

import androidx.compose.runtime.Composable
import e8.Holder
import app.report2.ReportModel.ReportRowItem
import app.report2.SaveReport

@Composable
fun ReportRowContent(categoryName: String, description: String, items: Holder<List<ReportRowItem>>, failedReason: Boolean?, isSubmitted: Boolean, eventDateFormatted: Holder<List<Int>>, index: Int, onCheckStateChange: Function2<Boolean, ReportRowItem, Unit>, action: Function1<SaveReport, Unit>) {
    ReportRowView(categoryName, description, items, failedReason, isSubmitted, eventDateFormatted, index, onCheckStateChange, action)
}
