/*
 * One function object picks its behaviour by caseId. Each case casts the argument and payload to
 * the types that case expects, so a type that does not match throws ClassCastException.
 */
package app.cards

import android.widget.TextView
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.core.text.HtmlCompat
import semantics.SemanticsValue
import semantics.semanticsValue
import app.cart.ListenerDisposable
import app.cart.TreatLunchViewModel

private class NewCardFieldLambda(
    private val caseId: Int,
    private val payload: Any?
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when(caseId) {
            0 -> {
                // For example, "1234" reaches the payload callback, while "12345" is dropped.
                val value = argument as String
                // Only forward input of at most four characters
                if (value.length <= 4) {
                    (payload as (String) -> Unit)(value)
                }
                Unit
            }

            1 -> {
                // The cast only checks the scope's type. The returned ListenerDisposable serves as
                // the effect's dispose result.
                argument as DisposableEffectScope
                ListenerDisposable(payload as TreatLunchViewModel)
            }

            // Sets the view's text from the payload, parsed as HTML.
            2 -> {
                val view = argument as TextView
                view.text = HtmlCompat.fromHtml(payload as String, 63)
                Unit
            }

            3 -> {
                (payload as List<*>)[(argument as Number).toInt()]
                null
            }

            else -> {
                (argument as SemanticsPropertyReceiver).semanticsValue = payload as SemanticsValue
                Unit
            }
        }
    }
}
