/*
 * One-argument callback that, depending on actionKind, sets the name on the new card, sets the
 * profile email, or forwards the value unchanged for kind 1.
 */
package app.cards

import app.checkout.ui.NewProfileViewModel
import kotlinx.coroutines.flow.update

class CardsViewModelDispatcher(
    private val viewModel: Any,
    private val actionKind: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (actionKind) {
            0 -> {
                val text = value as String
                (viewModel as NewCardScreenViewModel).mutableState.update { current -> current.copy(nameOnCard = text) }
            }
            1 -> (viewModel as L9.s_2).r(value as s9.c_2)
            else -> {
                val text = value as String
                (viewModel as NewProfileViewModel).mutableState.update {
                    // isConfirmEnabled is true exactly when the text is non-empty, so clearing the
                    // field turns it off.
                    it.copy(email = text, isConfirmEnabled = text.length > 0)
                }
            }
        }
    }
}
