package app.cart.transactions

import app.calendar.ui.PopupState

/** Shows the details' error message in the error popup; a null message shows as empty text. */
fun ApiMessageEffect(errorState: PopupState, viewModel: TransactionDetailsViewModel, uiState: TransactionDetailsUiState) {
    errorState.showMessage(uiState.apiMessage ?: "")
}
