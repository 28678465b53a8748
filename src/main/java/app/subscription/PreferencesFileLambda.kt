/*
 * Packs several no-argument callbacks into one class: kind picks the branch, and target is cast to
 * the type that branch expects, so a mismatched pairing throws ClassCastException.
 */
package app.subscription

import java.io.File

// Runs the action selected by kind against the captured target
data class PreferencesFileLambda(
    private val kind: Int,
    private val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 ->   
            {
                val viewModel = target as SubscriptionIndividualOrderViewModel
                viewModel.cancel()
                viewModel.reset(null)
                Unit
            }
            1 -> {
                (target as N.G2_2).dismiss()
                true
            }
            2 ->  {
                @Suppress("UNCHECKED_CAST")
                val file = (target as Function0<File>).invoke()
                // Only a file with the preferences_pb extension is returned; any other extension
                // makes error throw IllegalStateException.
                if (file.extension != "preferences_pb") {
                    error("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
                }

                file
            }
            3 -> null
            else -> target as String
        }
    }
}
