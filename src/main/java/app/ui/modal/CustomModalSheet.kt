/*
 * Shows a bottom sheet in a separate popup attached to the current view, so it draws over the
 * window rather than inside the caller's layout. The popup is created once and gets its content
 * when the DisposableEffect first runs; PopupDisposer tears it down when the sheet leaves the
 * composition. A LaunchedEffect expands the sheet, then reports each return to Hidden as a
 * dismissal.
 */
package app.ui.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

/**
 * A bottom sheet drawn over the whole window (in a [ModalSheetPopup]), [sheetSize] of the screen
 * high. It opens when it enters the composition; [onDismiss] runs when the sheet is swiped or
 * tapped away, which only [shouldDismissOnClickOutside] allows.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CustomModalSheet(
    onDismiss: () -> Unit,
    sheetSize: SheetSize = SheetSize.HalfScreen,
    shouldDismissOnClickOutside: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    val view = LocalView.current
    val parent = rememberCompositionContext()
    val uuid = rememberSaveable { UuidGenerator() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = SheetStateChangeHandler(shouldDismissOnClickOutside, keyboardController)
    )
    // For example, a fraction of 0.5 on a screen 800 dp high gives 400.0; the popup content
    // captures this value once, when the effect first runs.
    val sheetHeight = LocalConfiguration.current.screenHeightDp * sheetSize.fraction.toDouble()
    // The popup content is built only once, so it reads content and onDismiss through these
    // holders, which always return the latest values passed in.
    val currentContent by rememberUpdatedState(content)
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    val popup = remember { ModalSheetPopup(view, uuid) }

    DisposableEffect(popup) {
        popup.show(parent) {
            ModalSheetLayout(
                contentPadding = PaddingValues(0.dp),
                content = { CustomModalSheetBody(sheetHeight, currentContent) },
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                elevation = ModalBottomSheetDefaults.Elevation,
                containerColor = Color.White,
                contentColor = Color.Black,
                scrimColor = ModalBottomSheetDefaults.scrimColor
            )
        }
        // The effect must end in a DisposableEffectResult, and its dispose runs when the sheet
        // leaves the composition.
        PopupDisposer(popup)
    }
    LaunchedEffect(sheetState) {
        // snapshotFlow emits the current value as soon as it is collected, and the sheet starts
        // Hidden, so collecting before this expand step would call onDismiss at once.
        CustomModalSheetExpandEffect(sheetState)
        // Once open, reaching Hidden again means the user closed the sheet.
        snapshotFlow { sheetState.currentValue }.collect {
            if (it == ModalBottomSheetValue.Hidden) currentOnDismiss()
        }
    }
}
