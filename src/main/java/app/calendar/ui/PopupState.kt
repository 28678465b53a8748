/*
 * Holds the popup's message and a flag that showMessage toggles; messageAlias is the same state
 * object as message.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class PopupState {
    val message = mutableStateOf<String?>(value = null)
    val messageAlias: MutableState<String?> = message
    val visible = mutableStateOf<Boolean>(value = false)
    fun showMessage(message: String) {
        this@PopupState.message.value = message
        // Flipping instead of setting true changes the value on every call, even for a repeated
        // message.
        visible.run { value = !value }
    }
}
