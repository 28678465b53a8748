/*
 * Holds the gift cards screen state in a MutableStateFlow that is exposed read-only as state, and
 * turns UI events into state updates or API calls launched in viewModelScope. Dialog and sheet
 * flags are set synchronously. Fetch, activation and deactivation run as coroutines that set a
 * loading flag first and clear it when the result arrives. Deactivation takes two steps:
 * onDeactivateClick stores the id, and onGiftCardDeactivate later reads it back.
 */
package giftcards.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import e8.Holder
import network.ActivationApi
import network.ApiResult
import network.DeactivationApi
import network.GiftCardsApi

@HiltViewModel
class GiftCardsViewModel @Inject constructor(
    private val giftCardsRepository: GiftCardsApi,
    internal val giftCardsDeactivation: DeactivationApi,
    internal val giftCardsActivationSource: ActivationApi
) : ViewModel() {
    /**
     * Internal so the activation and deactivation extension functions in this package can update
     * it directly.
     */
    internal val _state = MutableStateFlow(GiftCardsUiState())
    val state: StateFlow<GiftCardsUiState> = _state.asStateFlow()

    fun fetchGiftCards() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }

            when (val result = giftCardsRepository.fetchGiftCards()) {
                is ApiResult.Success -> {
                    // A null payload becomes an empty list, and each success wraps the list in a
                    // new Holder.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            giftCards = Holder(result.data ?: emptyList())
                        )
                    }
                }

                is ApiResult.Error -> {
                    // On error the previously loaded list is kept.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            isError = true,
                            apiMessage = result.message
                        )
                    }
                }
            }
        }
    }

    fun onModalView() {
            // Toggles rather than sets, so the same call both opens and closes the sheet.
            _state.update {
                it.copy(
                    showModal = !it.showModal
                )
        }
    }

    fun updateCode(code: String) {
        _state.update { it.copy(code = code) }
    }

    fun onActivateGiftCard() {
        viewModelScope.launch {
            activateGiftCard()
        }
    }

    fun onDeactivateClick(id: Int) {
        _state.update { it.copy(showDialog = true, giftCardToDeactivate = id) }
    }

    fun onDismissDialog() {
        _state.update { it.copy(showDialog = false, giftCardToDeactivate = null) }
    }

    fun onGiftCardDeactivate() {
        // Returns without launching when no card is pending, for example after the dialog was
        // dismissed.
        val id = state.value.giftCardToDeactivate ?: return
        viewModelScope.launch {
            deactivateGiftCard(id)
        }
    }
}
