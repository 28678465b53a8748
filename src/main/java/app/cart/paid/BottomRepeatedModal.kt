package app.cart.paid

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modal.CustomModalSheet
import app.ui.modal.SheetSize
import app.ui2.ConfirmDialog
import compose.theme.ThemeDefaults

/**
 * The sheet that asks how to delete a repeated order: all its repeats, only this one, or cancel.
 * Nothing is composed while visible is false.
 */
@Composable
fun BottomRepeatedModal(
    visible: Boolean,
    onRepeatedAccepted: () -> Unit,
    onRepeatedFalse: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (!visible) return
    CustomModalSheet(onDismiss, SheetSize.FortyScreen) {
        Text(stringResource(R.string.repeated_order_sheet_title), Modifier.padding(16.dp), style = ThemeDefaults.defaults.titleMedium)
        ConfirmDialog(false, onRepeatedAccepted, R.string.repeated_order_delete_all)
        ConfirmDialog(false, onRepeatedFalse, R.string.repeated_order_delete_this)
        ConfirmDialog(false, onDismiss, R.string.dialog_cancel)
    }
}
