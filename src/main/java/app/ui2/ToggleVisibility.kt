/*
 * Flips a shared Boolean state each time it is invoked.
 */
package app.ui2

import androidx.compose.runtime.MutableState

class ToggleVisibility(
    private val visible: MutableState<Boolean>
): () -> Unit {
    override fun invoke() {
        visible.value = !visible.value
    }
}
