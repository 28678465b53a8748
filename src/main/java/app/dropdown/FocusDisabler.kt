package app.dropdown

import androidx.compose.ui.focus.FocusProperties

/** Makes the dropdown anchor non-focusable. */
internal object FocusDisabler {
    /**
     * Focus traversal skips the anchor; clicks still open the menu.
     */
    val DisableFocus: (FocusProperties) -> Unit = { it.canFocus = false }
}
