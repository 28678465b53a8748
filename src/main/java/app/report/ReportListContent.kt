package app.report

import app.cards.ItemAccessLambda
import app.cards.ItemRowLambda
import app.report2.ReportTable
import app.ui.orders.OrderItemKeyLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer

/**
 * Emits one lazy item per section; item keys and content types are both derived from the sections
 * list.
 */
fun LazyListScope.ReportListContent(sections: List<ReportTable>, eventDateFormatted: List<Int>, viewModel: InteractiveReportViewModel) {
    items(count = sections.size, key = OrderItemKeyLambda(1, sections), contentType = ItemAccessLambda(2, sections)) { ItemRowLambda(sections, eventDateFormatted, viewModel).invoke(this, it, currentComposer, 0) }
}
