/*
 * Wraps Material's ModalBottomSheetLayout and maps this app's parameter names onto it:
 * containerColor becomes the sheet background and content becomes the sheet content.
 */
package app.ui.modal

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalSheetLayout(
    contentPadding: PaddingValues,
    content: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetState,
    shape: Shape,
    elevation: Dp,
    containerColor: Color,
    contentColor: Color,
    scrimColor: Color
) {
    // The caller's padding is applied first and the status-bar inset after it, so the sheet stays
    // below the status bar in addition to the given padding.
    val modifier = Modifier.padding(contentPadding).statusBarsPadding()
    // The layout's own screen content is the empty SheetContentDefault, so only the scrim and the
    // sheet are drawn.
    ModalBottomSheetLayout(
        sheetContent = content,
        modifier = modifier,
        sheetState = sheetState,
        sheetShape = shape,
        sheetElevation = elevation,
        sheetBackgroundColor = containerColor,
        sheetContentColor = contentColor,
        scrimColor = scrimColor,
        content = SheetContentDefault
    )
}
