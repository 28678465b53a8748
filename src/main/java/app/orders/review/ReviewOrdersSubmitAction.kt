/*
 * Submit callable: it toggles the delivery flag on the view model. It pops the back stack only
 * when the state shows no error and apiResponse is non-empty. The feedback handler is set to
 * checked on every call.
 */
package app.orders.review

import androidx.compose.runtime.State
import e8.CheckedState
import androidx.navigation.NavController

internal class ReviewOrdersSubmitAction(private val viewModel: ReviewOrdersViewModel, private val navigator: NavController, private val feedbackHandler: CheckedState, private val state: State<ReviewOrdersSharedUiState>) :
    () -> Unit {
    override fun invoke() {
        viewModel.toggleDeliveryFlag()
        if (state.value.isError.not()) {
            state.value.apiResponse.takeIf { it.isNullOrEmpty().not() }
                ?.let {
                    navigator.popBackStack()
                }
        }
        feedbackHandler.setChecked(true)
    }
}
