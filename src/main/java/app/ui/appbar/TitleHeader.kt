/*
 * Builds a Material 3 centred top app bar. Its title slot stacks the title over a grey subtitle,
 * and its navigation slot holds the back or close icon button. Its actions slot holds a person
 * icon button, shown only when showAction is set.
 */
package app.ui.appbar

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * Top bar with a title and a subtitle under it, a back (or close) button, and an optional action
 * button at the end; the back button is disabled while [isLoading].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TitleHeader(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    isLoading: Boolean,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    showAction: Boolean = false,
    closeIcon: Boolean = false,
) {
    CenterAlignedTopAppBar(
        title = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = title, style = ThemeDefaults.defaults.titleMedium)
                Text(text = subtitle, color = ColorPalette.GrayBlue, style = ThemeDefaults.defaults.bodyMedium)
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack, enabled = !isLoading) {
                // closeIcon only swaps the icon; a tap still calls onBack.
                Icon(if (closeIcon) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        actions = {
            if (showAction) {
                // Unlike the back button, this one stays enabled while isLoading is true.
                IconButton(onClick = onAction) { Icon(Icons.Filled.Person, contentDescription = null) }
            }
        }
    )
}
