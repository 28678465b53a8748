/*
 * Wraps two Material 3 top app bars. CenteredTopAppBar resolves a string resource title,
 * optionally formatted with arguments, and adds a back button that is disabled while loading.
 * AppBar shows a plain resolved title with no navigation button. Both pass the caller's actions
 * slot through unchanged and use the theme's titleMedium style, unless CenteredTopAppBar is given
 * a textStyle.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import compose.theme.ThemeDefaults

/**
 * Top bar with a centred title (a string resource, formatted with [args] when given) and a back
 * button; the back button is disabled while [isLoading].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CenteredTopAppBar(
    titleRes: Int,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    actions: @Composable RowScope.() -> Unit = {},
    args: Array<out Any>? = null,
    textStyle: TextStyle? = null,
) {
    // With args = arrayOf(3) and a resource reading "%1$d items", the title shows "3 items"; the
    // spread operator passes the array's elements as separate format arguments.
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = if (args == null) stringResource(titleRes) else stringResource(titleRes, *args),
                style = textStyle ?: ThemeDefaults.defaults.titleMedium
            )
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack, enabled = !isLoading) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = actions
    )
}

/** Top bar with a start-aligned title and optional actions, without a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    titleRes: Int,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // No navigationIcon is passed, so the bar keeps TopAppBar's empty navigation slot.
    TopAppBar(
        title = { Text(text = stringResource(titleRes), style = ThemeDefaults.defaults.titleMedium) },
        modifier = modifier,
        actions = actions
    )
}
