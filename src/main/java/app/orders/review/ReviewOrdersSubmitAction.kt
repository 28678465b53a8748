package app.orders.review

import androidx.compose.runtime.State
import e8.CheckedState
import j2.k_2

private class ReviewOrdersSubmitAction(private val viewModel: ReviewOrdersViewModel, private val navigator: k_2, private val feedbackHandler: CheckedState, private val state: State<ReviewOrdersSharedUiState>) :
    () -> Unit {
    override fun invoke() {
        viewModel.toggleDeliveryFlag()
        // Navigates only with no error and a non-null, non-empty apiResponse. setChecked(true)
        // runs in every case.
        if (state.value.isError.not()) {
            state.value.apiResponse.takeIf { it.isNullOrEmpty().not() }
                ?.let {
                    navigator.q()
                }
        }
        feedbackHandler.setChecked(true)
    }
}
