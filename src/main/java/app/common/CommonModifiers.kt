/*
 * Holds a shared Modifier value so composables can reuse one instance.
 */
package app.common

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object CommonModifiers {
    /** A 24dp icon. */
    val iconModifier = Modifier.size(24.dp)
}
