/*
 * Timer task that hides the popup by setting its flag false.
 */
package app.calendar.ui

import androidx.compose.runtime.MutableState
import java.util.TimerTask

class HideTask(val visibleState: MutableState<Boolean>) : TimerTask() {
    override fun run() {
        visibleState.value = false
    }
}
