/*
 * Loads an existing card by cardId and copies its fields into the shared screen state, or records
 * the error. PostEditCardSuspend later reads creditCardDetails, expMonth and expYear from that
 * state, so this load supplies the card it resends.
 */
package app.cards

import e8.Holder
import kotlinx.coroutines.flow.update
import network.ApiResult

class GetEditCardSuspend(
    private val viewModel: NewCardScreenViewModel,
    private val cardId: String,
) {
    suspend operator fun invoke() {
        val repository = viewModel.editCardRepository.repository
        // Result kinds other than Success and Error change nothing, so isLoading stays as it was.
        when (val result = repository.fetchMenuDetail(cardId)) {
            is ApiResult.Success -> {
                val credit = result.value

                // A null body still counts as success: text fields become empty strings and each
                // Holder wraps null. Expiry numbers are kept as text, e.g. month 7 becomes "7".
                viewModel.mutableState.update { state ->
                    state.copy(
                        isLoading = false,
                        customName = credit?.customName ?: "",
                        nameOnCard = credit?.nameOnCard ?: "",
                        email = credit?.email ?: "",
                        expMonth = credit?.card?.expirationMonth?.toString() ?: "",
                        expYear = credit?.card?.expirationYear?.toString() ?: "",
                        address1 = credit?.address ?: "",
                        address2 = credit?.address2 ?: "",
                        city = credit?.city ?: "",
                        postalCode = credit?.postalCode ?: "",
                        selectedStateText = credit?.selectedStateText,
                        selectedCountry = Holder(credit?.selectedCountry),
                        selectedState = Holder(credit?.selectedState),
                        stateList = Holder(credit?.states),
                        creditCardDetails = Holder(credit),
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
