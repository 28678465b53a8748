/*
 * Sets visibleState to false, then runs callback, so the flag is already cleared whenever callback
 * executes.
 */
package account.ui

import androidx.compose.runtime.MutableState

class ResetFlagAndInvoke(
    private val visibleState: MutableState<Boolean>,
    private val callback: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        visibleState.value = false
        callback.invoke()
    }
}
