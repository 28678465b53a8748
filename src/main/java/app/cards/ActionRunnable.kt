/*
 * Dispatches a no-argument callback by tag: 0 clears the selected card and launches its deletion,
 * 1 toggles a form submit flag, and any other tag resets a payment form. The receiver must match
 * the type its tag expects, or the cast throws.
 */
package app.cards

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private class ActionRunnable(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val tag: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    () -> Unit {
    override fun invoke() {
        when (tag) {
            0 -> {
                with(receiver as CardListViewModel) {
                    // Does nothing when no card is selected; otherwise the selection is cleared
                    // before the delete coroutine starts.
                    uiStateFlow.value.selectedCardId?.let { cardId ->
                        uiState.update {
                            it.copy(selectedCardId = null)
                        }
                        viewModelScope
                            .launch(
                                block = DeleteCardCoroutine(this, cardId, null),
                            ).invokeOnCompletion(CardScreenLambda(0, this))
                    }
                }
            }
            1 -> (receiver as CardFormViewModel).toggleSubmitFlag()
            else -> (receiver as PaymentEditViewModel2).resetForm()
        }
    }
}
