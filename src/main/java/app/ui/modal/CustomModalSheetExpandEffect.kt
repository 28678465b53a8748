/*
 * Suspends while a modal bottom sheet animates to its open state or to Hidden, so it must be
 * called from a coroutine. By default it opens the sheet; passing false hides it instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.modal

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
suspend fun CustomModalSheetExpandEffect(
    sheetState: ModalBottomSheetState,
    isExpanded: Boolean = true
) {
    if (isExpanded) {
        // Open half-expanded when the sheet has an anchor for it, fully expanded otherwise
        val targetValue = if (sheetState.anchoredDraggableState.anchors.hasAnchorFor(ModalBottomSheetValue.HalfExpanded)) {
            ModalBottomSheetValue.HalfExpanded
        } else {
            ModalBottomSheetValue.Expanded
        }
        sheetState.animateTo(targetValue)
    } else {
        // hide() suspends until the sheet settles in Hidden.
        sheetState.hide()
    }
}
