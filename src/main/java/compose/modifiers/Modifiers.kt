package compose.modifiers

import androidx.compose.ui.Modifier

/** The modifier the layouts start their chains from. */
object Modifiers {
    val base: Modifier = Modifier
}
