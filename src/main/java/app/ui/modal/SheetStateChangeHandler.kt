package app.ui.modal

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Returning false rejects the requested sheet state change.
 */
@OptIn(ExperimentalMaterialApi::class)
class SheetStateChangeHandler(
    private val isPersistent: Boolean,
    private val keyboardController: SoftwareKeyboardController?
) : (ModalBottomSheetValue) -> Boolean {

    private val allowsHide: Boolean = true

    override fun invoke(newState: ModalBottomSheetValue): Boolean {
        // Non-persistent sheets refuse Hidden and persistent ones refuse Expanded. Every other
        // transition is allowed.
        if (newState == ModalBottomSheetValue.Hidden && !isPersistent) {
            return false
        }
        if (newState == ModalBottomSheetValue.Expanded && isPersistent) {
            return false
        }
        if (allowsHide) {
            keyboardController?.hide()
        }
        return true
    }
}
