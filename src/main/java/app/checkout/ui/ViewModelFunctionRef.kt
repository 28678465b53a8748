/*
 * Forwards text input by kind, either to a card form's sender name or to an amount screen's input.
 */
package app.checkout.ui

import app.payment.AmountViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update

/** A function reference to a ViewModel member taking one argument, bound via `::`. */
internal class ViewModelFunctionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {
    override fun invoke(p0: String) {
        when (kind) {
            0 -> {
                val s1 = p0
                val viewModel = receiver as CardViewModel
                // The name is valid when non-empty; the save state is then refreshed from the new
                // flag.
                viewModel.uiState.update {
                    it.copy(
                        senderName = s1,
                        isSenderNameValid = s1.isNotEmpty()
                    )
                }
                viewModel.updateSaveEnabled()
            }
            else -> {
                val viewModel = receiver as AmountViewModel
                // Amount text is stored exactly as typed, with no validation here.
                viewModel.uiState.update { it.copy(inputText = p0) }
            }
        }
    }
}
