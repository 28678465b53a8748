package app.giftcard

import androidx.lifecycle.ViewModel
import app.measurement.EventForwarder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import service.ServiceHolder

class SendGiftCardViewModel(
    internal val repository: EventForwarder,
    internal val purchaseService: ServiceHolder,
    internal val defaultCardService: ServiceHolder,
) : ViewModel() {
    /**
     * Writable state is internal; outside the module only the read-only uiState view is exposed.
     */
    internal val uiStateFlow = MutableStateFlow(SendGiftCardsUiState())
    val uiState: StateFlow<SendGiftCardsUiState> = uiStateFlow.asStateFlow()
}
