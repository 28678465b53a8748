/*
 * Draws a full-screen modal sheet with a centred title, a close icon and a bundled asset page in a
 * WebView. Nothing is composed while expanded is false. The dismissible flag picks the title
 * string. When dismissible is false, it also adds nested-scroll interop with the host view and
 * vertical scrolling on the web view. The close icon and the sheet both receive onDismiss, and the
 * sheet is set not to close on taps outside it. The title argument is the asset path given to
 * WebViewFactory, not the heading text.
 */
package app.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.R
import app.ui.modal.SheetSize
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import dimens.Dimens
import app.ui.modal.CustomModalSheet

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AssetWebViewSheet(
    expanded: Boolean,
    dismissible: Boolean,
    title: String,
    onDismiss: () -> Unit
) {
    if (!expanded) return // Don't draw anything if sheet isn't open
    // Title string depends on dismissibility
    val titleText = if (dismissible) R.string.styleSheetTitleOne else R.string.styleSheetTitleTwo

    // Nested scroll interop with the host view only if NOT dismissible
    val emptyModifier = if (dismissible) Modifier else {
        // The connection passes scroll deltas from this Compose column to an enclosing Android
        // View that takes part in nested scrolling.
        val emptyNestedScroll = rememberNestedScrollInteropConnection()
        Modifier.nestedScroll(emptyNestedScroll)
    }

    // Scrolling for the web content only if NOT dismissible
    val landScapePadding = if (dismissible) {
        Modifier
    } else {
        // rememberScrollState keeps the scroll offset across recompositions; this modifier goes on
        // the AndroidView below, not on the column.
        Modifier.verticalScroll(rememberScrollState())
    }
    CustomModalSheet(
        onDismiss = onDismiss,
        sheetSize = SheetSize.FullScreen,
        shouldDismissOnClickOutside = false
    ) {
        // Order matters: clip comes before background so the white fill takes the rounded top
        // corners, and the padding is then applied inside that fill.
        Column(
            modifier = emptyModifier
                .clip(RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp))
                .background(Color.White, RectangleShape)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 1. Header: title with a close icon
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(titleText),
                    modifier = Modifier.align(Alignment.Center),
                    color = ColorPalette.SlateGray,
                    textAlign = TextAlign.Center,
                    style = ThemeDefaults.defaults.titleLarge
                )
                // Aligned CenterEnd in the same Box as the centred title, so it overlaps the
                // title's row rather than pushing the title off centre; the tappable area is the
                // 30dp icon.
                Icon(
                    painter = painterResource(2131165501),
                    contentDescription = stringResource(2131820678),
                    modifier = Modifier
                        .clickable(role = Role.Button, onClick = onDismiss)
                        .align(Alignment.CenterEnd)
                        .size(30.dp)
                )
            }
            Spacer(Modifier.height(Dimens.headerSpacing))

            // 2. Body: asset page shown in a WebView
            val factory = remember(title) { WebViewFactory(title) }
            // AndroidView calls the factory to create the WebView; fillMaxSize fills the space
            // left in the column below the header and spacer.
            AndroidView(
                factory = factory,
                modifier = landScapePadding.fillMaxSize()
            )
        }
    }
}
