/*
 * Passes every slot, position, colour and inset argument straight to a Material3 Scaffold. The
 * only added behaviour is inside the content slot. The content colour defaults to
 * contentColorFor(containerColor), so it follows whatever container colour is passed. Unlike the
 * other slots, topBar has no default and must always be supplied.
 */
package app.ui2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Material3 Scaffold whose content can be followed by a Divider.
@Composable
fun ReadOnlyTextFieldDecoration(
    modifier: Modifier = Modifier,
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = MaterialTheme.colorScheme.background,
    contentColor: Color = contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    withSpacer: Boolean = false,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = containerColor,
        contentColor = contentColor,
        contentWindowInsets = contentWindowInsets,
        content = {
            content(it)
            if (withSpacer) {
                // Only content receives the Scaffold's padding values; the Divider is called
                // without them, so the insets that apply to content are not applied to the
                // Divider.
                Divider()
            }
        }
    )
}
