package dimens

import androidx.compose.ui.unit.dp

/** Spacing sizes shared by screens and sheets. */
object Dimens {
    val spacing = 16.dp
    val headerSpacing = 16.dp
}
