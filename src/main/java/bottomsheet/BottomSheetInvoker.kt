/*
 * Composable that passes its sheet state, modifier, dismiss callback and content straight to
 * BottomSheet, adding nothing of its own.
 */
package bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun BottomSheetInvoker(
    sheetState: ModalBottomSheetState,
    modifier: Modifier,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) = BottomSheet(
    sheetState = sheetState,
    modifier = modifier,
    onDismiss = onDismiss,
    content = content
)
