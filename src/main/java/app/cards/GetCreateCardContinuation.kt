/*
 * Loads saved credit card details from the card repository into UI state. On success it copies the
 * name, email, selected country and state list; on error it stores the message. Both branches
 * clear isLoading.
 */
package app.cards

import network.ApiResult
import app.checkout.model.CreditCardDetails
import kotlinx.coroutines.flow.update
import e8.Holder

internal suspend fun NewCardScreenViewModel.getCreateCard() {
    val result = cardRepository.repository.fetchMenuToday()

    when (result) {
        is ApiResult.Success<*> -> {
            mutableState.update {
                // Null details give empty name and email strings and Holders that wrap null. A
                // null stateList is later read as an empty list by availableStates.
                val creditCardDetails = result.value as CreditCardDetails?

                it.copy(
                    creditCardDetails = Holder(creditCardDetails),
                    customName = creditCardDetails?.customName ?: "",
                    email = creditCardDetails?.email ?: "",
                    selectedCountry = Holder(creditCardDetails?.selectedCountry),
                    isLoading = false,
                    stateList = Holder(creditCardDetails?.states)
                )
            }
        }
        is ApiResult.Error -> {
            mutableState.update { it.copy(apiMessage = result.message, isError = true, isLoading = false) }
        }
    }
}
