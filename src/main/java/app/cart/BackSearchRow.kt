/*
 * Draws a back arrow button that calls onBack when tapped.
 */
package app.cart

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/** A back arrow over a search list. */
@Composable
fun BackSearchRow(onBack: () -> Unit) {
    // A null contentDescription leaves the icon without a spoken label.
    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
}
