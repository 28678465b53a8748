package app.ui.modal

import androidx.compose.runtime.Composable

/**
 * Starting value of ModalSheetPopup's content state; it draws nothing.
 */
@JvmField
val SheetContentAlternate: @Composable () -> Unit = {
    // Initial, empty content of ModalSheetPopup
}
