package app.report

import app.cart.CartItemsContent
import app.cart.TreatLunchItemCallback
import e8.Holder
import app.report2.ReasonType
import app.report2.SaveReport
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Mirrors a checkbox change into local state and persists it for one student and date.
 */
class ReportCheckChangeHandler(private val eventDateFormatted: Holder<List<Int>>, private val studentId: Int, private val saveReport: Function1<SaveReport, Unit>, private val checkedState: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        val report = SaveReport(studentId, eventDateFormatted.item, isChecked)
        // Local state is updated before saveReport runs, so the checkbox reflects the change
        // immediately.
        checkedState.value = isChecked
        saveReport(report)
    }
}

/**
 * Items have no explicit key, so each reason is keyed by its position in the list.
 */
fun LazyListScope.ReasonListContent(reasonList: List<ReasonType>, uiState: Function1<Int, Unit>, onConfirmSubmission: Function0<Unit>, selectedReasonId: Int) {
    items(count = reasonList.size, key = null, contentType = TreatLunchItemCallback(1, reasonList)) { CartItemsContent(reasonList, uiState, onConfirmSubmission, selectedReasonId).invoke(this, it, currentComposer, 0) }
}
