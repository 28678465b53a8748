/*
 * Hides the sheet, then waits for the sheet's result and calls onDismiss only when the user swiped
 * it down. Any other result is ignored.
 */
package bottomsheet

import kotlinx.coroutines.CoroutineScope

class BottomSheetDismissAction(
    val sheetState: ModalBottomSheetState,
    val onDismiss: () -> Unit
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        when (sheetState.awaitResult()) {
            ModalBottomSheetState.ModalSheetValue.SwipedDownByUser -> onDismiss.invoke()
            else -> {}
        }
    }
}
