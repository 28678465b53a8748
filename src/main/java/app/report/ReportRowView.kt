package app.report

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.answer.AnswerHandler
import app.report2.ReportModel.ReportRowItem
import app.report2.SaveReport
import app.section.ReportSection
import e8.Holder

/** One student's row: name, the delivered yes/no (saved for the student on every event) and the items with their reasons. */
@Composable
fun ReportRowView(categoryName: String, description: String, items: Holder<List<ReportRowItem>>, failedReason: Boolean?, isSubmitted: Boolean, eventDateFormatted: Holder<List<Int>>, index: Int, onCheckStateChange: Function2<Boolean, ReportRowItem, Unit>, action: Function1<SaveReport, Unit>) {
    val section = ReportSection(items.value)
    val checkedState = remember { mutableStateOf(failedReason == true) }
    showOptionList(description, categoryName, section, failedReason, isSubmitted, section, index, ReportRowActions(onCheckStateChange), AnswerHandler(ReportCheckChangeHandler(eventDateFormatted, index, action, checkedState)))
}
