/*
 * Draws a tab's label in bold 9sp text under its icon.
 */
package navigation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun TabLabelContent(tab: NavTab) {
    Text(
        text = tab.label,
        fontWeight = FontWeight.Bold,
        fontSize = 9.sp
    )
}
