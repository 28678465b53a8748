/*
 * Callback object that sets the given boolean state to false.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState

class ResetFlagAction(val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
