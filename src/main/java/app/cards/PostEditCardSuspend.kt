/*
 * Sends an update for the card loaded by GetEditCardSuspend, built from a single snapshot of the
 * screen state. The stored card is copied with the expiry taken from the form. The name and
 * address fields come straight from the form, and the outcome is written back as success or error.
 */
package app.cards

import app.checkout.model.Card
import app.checkout.model.UpdateCreditCard as CreditCardUpdate
import kotlinx.coroutines.flow.update
import network.ApiResult

class PostEditCardSuspend(
    private val viewModel: NewCardScreenViewModel,
) {
    suspend operator fun invoke() {
        val uiState = viewModel.uiState.value
        // When no card details were loaded, creditCard is null and the update is still sent with
        // only the form fields.
        val creditCard = uiState.creditCardDetails.value?.card?.let {
            val expMonth = uiState.expMonth.toIntOrNull()
            val expYear = uiState.expYear.toIntOrNull()
            // Non-numeric expiry text, such as an empty month or "ab", stops the save: isError is
            // set without an apiMessage and nothing is sent. "07" parses to 7.
            if (expMonth == null || expYear == null) {
                viewModel.mutableState.update { state ->
                    state.copy(
                        isError = true,
                        isLoading = false,
                    )
                }
                // let is inline, so this return leaves invoke itself, not just the lambda.
                return
            }
            Card(
                brand = it.brand,
                brandIcon = it.brandIcon,
                expirationMonth = expMonth,
                expirationYear = expYear,
                expirationDateFormatted = it.expirationDateFormatted,
                last4 = it.last4,
                last4Formatted = it.last4Formatted,
                id = it.id,
                customName = it.customName,
                isDefault = it.isDefault,
            )
        }

        val stateId = uiState.selectedState.value
        val countryId = uiState.selectedCountry.value

        val card = CreditCardUpdate(
            card = creditCard,
            customName = uiState.customName,
            nameOnCard = uiState.nameOnCard,
            address = uiState.address1,
            address2 = uiState.address2,
            city = uiState.city,
            postalCode = uiState.postalCode,
            selectedStateText = uiState.selectedStateText,
            selectedCountry = countryId,
            selectedState = stateId,
        )

        // Success marks the screen as done with the server message; Error keeps the message and
        // flags the failure.
        when (val result = viewModel.postCardRepository.repository.saveMenuItem(card)) {
            is ApiResult.Success -> {
                val model = result.value

                viewModel.mutableState.update { state ->
                    state.copy(
                        isSuccess = true,
                        isLoading = false,
                        apiMessage = model?.message,
                    )
                }
            }

            is ApiResult.Error -> {
                viewModel.mutableState.update { state ->
                    state.copy(
                        apiMessage = result.message,
                        isError = true,
                        isLoading = false,
                    )
                }
            }

            else -> Unit
        }
    }
}
