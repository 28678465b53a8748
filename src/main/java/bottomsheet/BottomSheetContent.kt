/*
 * Wraps sheet content in a top-start Box tagged "BottomSheetContentTestTag" so UI tests can find
 * it; as a ColumnScope extension, it can only be called inside a Column.
 */
package bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
fun ColumnScope.BottomSheetContent(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .testTag(tag = "BottomSheetContentTestTag"),
        contentAlignment = Alignment.TopStart
    ) {
        content.invoke()
    }
}
