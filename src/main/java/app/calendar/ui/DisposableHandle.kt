package app.calendar.ui

import androidx.activity.result.ActivityResultLauncher
import java.util.Timer
import androidx.compose.runtime.DisposableEffectResult

// kind 0: target is a Timer to stop; otherwise target holds a launcher to unregister
class DisposableHandle(val kind: Int, val target: Any) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 0)
            (target as Timer).run {
                // Cancel stops future runs; purge then drops cancelled tasks from the queue.
                cancel()
                purge()
            }
        else
            (target as ActivityResultLauncher<*>).unregister() ?: throw IllegalStateException("Launcher has not been initialized")
    }
}
