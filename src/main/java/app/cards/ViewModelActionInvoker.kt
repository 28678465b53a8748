/*
 * No-argument callback that calls one toggle method, chosen by actionKind, on one of five view
 * model types. Any kind other than 0 to 3 goes to EditProfileViewModel, and a mismatched object
 * throws ClassCastException.
 */
package app.cards

import cart.CartViewModel
import app.cart.details.CartViewModel2
import app.orders.review.ReviewOrdersViewModel
import app.checkout.ui.EditProfileViewModel

class ViewModelActionInvoker(
    private val viewModel: Any,
    private val actionKind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (actionKind) {
            0 -> (viewModel as NewCardScreenViewModel).toggleSubmitFlag()
            1 -> (viewModel as CartViewModel).toggleFlag()
            2 -> (viewModel as CartViewModel2).toggleDialog()
            3 -> (viewModel as ReviewOrdersViewModel).toggleShowNotes()
            else -> (viewModel as EditProfileViewModel).toggleDialogState()
        }
    }
}
