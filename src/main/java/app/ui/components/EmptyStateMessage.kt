package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui2.ConfirmDialog
import compose.theme.ColorPalette

/** The [message] as a plain text, or as the text of a button calling [onActionClick] when [isActionButton]. */
@Composable
fun EmptyStateMessage(isLoading: Boolean, onActionClick: () -> Unit, message: Int, isActionButton: Boolean) {
    if (isActionButton) ConfirmDialog(isLoading, onActionClick, message)
    else Text(stringResource(message), Modifier.padding(12.dp), color = ColorPalette.SlateGray)
}
