/*
 * Marks a semantics node as a popup so accessibility services treat the sheet as one.
 */
package app.ui.modal

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.SemanticsProperties

internal object HiddenSemanticsSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.IsPopup] = Unit
    }
}
