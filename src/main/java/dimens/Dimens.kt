package dimens

import androidx.compose.ui.unit.dp

/** Sizes shared by the sheets. */
object Dimens {
    val headerSpacing = 16.dp
}
