/*
 * Renders a bold title, one row per StudentData item and a divider at the end. Each row asks
 * isSelected once and passes that flag to both the startContent and endContent slots. The start
 * slot sits in its own clickable row that calls onToggle, and the name text in the middle has a
 * separate click that calls onClick.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.domain.StudentData
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * One cart day: its title, then a row per student. The start slot toggles the student's selection
 * (when [selectable]); the rest of the row opens the student's orders.
 */
@Composable
fun OrderGroupCard(
    title: String,
    titleColor: Color,
    items: List<StudentData>,
    onToggle: (StudentData) -> Unit,
    startContent: @Composable (StudentData, Boolean) -> Unit,
    endContent: @Composable (StudentData, Boolean) -> Unit,
    selectable: Boolean,
    isSelected: (StudentData) -> Boolean,
    onClick: (StudentData) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(text = title, color = titleColor, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.titleMedium)
        items.forEach { item ->
            val selected = isSelected(item)
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                // With selectable false the start slot is still drawn but its taps do nothing;
                // endContent gets no click wrapper here, so it handles taps only if it has its
                // own.
                Row(Modifier.clickable(enabled = selectable) { onToggle(item) }) { startContent(item, selected) }
                // weight(1f) gives the name all the width left after the two slots, and the name's
                // padding lies inside its tap area.
                Text(
                    text = item.studentName,
                    modifier = Modifier.weight(1f).clickable { onClick(item) }.padding(8.dp),
                    color = ColorPalette.SlateGray,
                    style = ThemeDefaults.defaults.bodyLarge,
                )
                endContent(item, selected)
            }
        }
        // The divider is drawn once after all rows, even when items is empty, which leaves just
        // the title and the divider.
        HorizontalDivider(color = ColorPalette.LightGray)
    }
}
