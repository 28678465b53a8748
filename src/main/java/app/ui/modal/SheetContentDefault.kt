package app.ui.modal

import androidx.compose.runtime.Composable

@JvmField
val SheetContentDefault: @Composable () -> Unit = {
    // Empty content shown behind the sheet in ModalSheetLayout
}
