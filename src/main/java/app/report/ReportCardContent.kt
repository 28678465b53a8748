/*
 * Draws a full-width card column with a title and status row, then a light-gray divider, then the
 * caller's content.
 */
package app.report

import compose.theme.ColorPalette.LightGray as DividerColor
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ReportCardContent(title: String, status: String, content: @Composable ColumnScope.() -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
        showValueRow(title, status)
        Divider(color = DividerColor)
        // The content runs in this Column's scope, so its items stack below the divider.
        content()
    }
}
