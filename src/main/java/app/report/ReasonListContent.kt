/*
 * Supplies a checkbox callback that turns a checked change into a SaveReport, and a lazy-list
 * builder that draws one option per reason.
 */
package app.report

import account.ui.OptionItemContent
import e8.Holder
import app.report2.DistributionSelectedItem as ReasonType
import app.report2.SaveReport
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class ReportCheckChangeHandler(private val eventDateFormatted: Holder<List<Int>>, private val studentId: Int, private val saveReport: Function1<SaveReport, Unit>, private val checkedState: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val report = SaveReport(studentId, eventDateFormatted.value, isChecked)
        // The local checked state is set before the save call, so the checkbox shows the new value
        // whatever the save does.
        checkedState.value = isChecked
        saveReport(report)
    }
}

fun LazyListScope.ReasonListContent(reasonList: List<ReasonType>, uiState: Function1<Int, Unit>, onConfirmSubmission: Function0<Unit>, selectedReasonId: Int) {
    // An option counts as selected when its value equals selectedReasonId, and tapping it passes
    // that reason's value to uiState.
    items(count = reasonList.size) { OptionItemContent(reasonList[it], reasonList[it].value == selectedReasonId) { reason -> uiState(reason.value) } }
}
