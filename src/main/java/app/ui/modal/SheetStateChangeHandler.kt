/*
 * Decides whether a modal sheet may move to a requested state, and hides the software keyboard
 * whenever a move is accepted.
 */
package app.ui.modal

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController

@OptIn(ExperimentalMaterialApi::class)
class SheetStateChangeHandler(
    private val isDismissible: Boolean,
    private val keyboardController: SoftwareKeyboardController?
) : (ModalBottomSheetValue) -> Boolean {

    /**
     * This is fixed at true, so every accepted transition hides the keyboard.
     */
    private val allowsHide: Boolean = true

    override fun invoke(newState: ModalBottomSheetValue): Boolean {
        // Sheets that can't be dismissed refuse Hidden and dismissible ones refuse Expanded. Every other
        // transition is allowed.
        if (newState == ModalBottomSheetValue.Hidden && !isDismissible) {
            return false
        }
        if (newState == ModalBottomSheetValue.Expanded && isDismissible) {
            return false
        }
        if (allowsHide) {
            // This runs only on accepted transitions. A refused Hidden or Expanded returns early
            // and leaves the keyboard as it is.
            keyboardController?.hide()
        }
        return true
    }
}
