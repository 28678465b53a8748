/*
 * Lays out a full-width row with a bold 20.sp label and, while enabled is false, an inner row of
 * 24.dp icons. One icon calls onChange with the row index and is shown only when checked is true.
 * The other always appears in that inner row and passes index and selected to content through a
 * ParamLambda. Each click handler is remembered by the values it captures, so recompositions with
 * unchanged inputs keep the same handler object.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dimens.Spacers
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * Emits a list row: the label on the left and, unless [enabled] is set,
 * the row's action icons on the right.
 */
@Composable
fun showRowContent(
    index: Int,
    selected: Boolean,
    enabled: Boolean,
    label: String,
    onChange: (Int) -> Unit,
    checked: Boolean = true,
    content: (Int, Boolean) -> Unit,
) {
    // SpaceBetween pushes the label column to the start edge and the icon group to the end edge of
    // the full width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Only the label carries the 8.dp vertical padding, and the outer Row uses its default top
        // alignment, so the icon group is not centred against the label.
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            Text(
                text = label,
                color = ColorPalette.SlateGray,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                style = ThemeDefaults.defaults.bodyMedium,
            )
        }
        // When enabled is true, no icons are drawn and only the label remains.
        if (!enabled) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // checked, default true, controls only the Edit icon and its two Spacers.iconGap
                // spacers around it.
                if (checked) {
                    Spacer(modifier = Spacers.iconGap)
                    // The handler is remembered by onChange and index, so with index 3 a tap calls
                    // onChange(3) until either key changes.
                    Icon(
                        imageVector = Icons.Rounded.Edit,
                        contentDescription = stringResource(2131820725),
                        modifier = Modifier
                            .clickable(
                                role = Role.Button,
                                onClick = remember(onChange, index) { { onChange(index) } },
                            )
                            .size(24.dp),
                        tint = ColorPalette.SlateGray,
                    )
                    Spacer(modifier = Spacers.iconGap)
                }
                // The handler is a ParamLambda keyed on content, index and selected; with index 2
                // and selected false, a tap runs content(2, false).
                Icon(
                    painter = painterResource(2131165502),
                    contentDescription = stringResource(2131820682),
                    modifier = Modifier
                        .clickable(
                            role = Role.Button,
                            onClick = remember(content, index, selected) { ParamLambda(content, index, selected) },
                        )
                        .size(24.dp),
                    tint = ColorPalette.SlateGray,
                )
            }
        }
    }
}
