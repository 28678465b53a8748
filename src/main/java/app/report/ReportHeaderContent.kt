package app.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun ReportHeaderContent(uiState: State<InteractiveReportUiState>, eventDateFormatted: List<Int>, viewModel: InteractiveReportViewModel) {
    // The report model may be absent; a null model or null table list yields no sections.
    val sections = remember(uiState.value.reportModel) { uiState.value.reportModel.value?.reportTables.orEmpty() }
    // Missing store name or date renders as an empty string.
    showTitledRow(uiState.value.reportModel.value?.storeName.orEmpty(), uiState.value.reportModel.value?.eventDateFormatted.orEmpty())
    val incompleteReportMessage = uiState.value.incompleteReportMessage
    if (incompleteReportMessage != null) showMessage(incompleteReportMessage)
    // With no sections the column centres its content; otherwise rows start at the top.
    // The saves change the rows in place, so the list is drawn anew for each published model.
    key(uiState.value.reportModel) {
    LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = if (sections.isEmpty()) Arrangement.Center else Arrangement.Top) {
        ReportListContent(sections, eventDateFormatted, viewModel)
    }
    }
}
