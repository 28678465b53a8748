/*
 * Keeps one mutable SendGiftCardsUiState in a StateFlow and exposes it read-only; each user action
 * replaces it through update with a copy. Changing the amount also recomputes the fee from the
 * current credits. The three constructor dependencies are internal so the fetch and purchase
 * extension functions can reach them, and onPurchaseGiftCard snapshots the state into a request
 * before the suspending extension writes loading, success or error back into the same flow.
 */
package app.giftcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.LocationItem
import checkout.model.CreateSendGiftCard
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import service.ServiceHolder

class SendGiftCardViewModel(
    internal val repository: SendGiftCardSource,
    internal val purchaseService: ServiceHolder,
    internal val defaultCardService: ServiceHolder,
) : ViewModel() {
    internal val uiStateFlow = MutableStateFlow(SendGiftCardsUiState())
    val uiState: StateFlow<SendGiftCardsUiState> = uiStateFlow.asStateFlow()

    fun showDialog() {
        uiStateFlow.update { it.copy(showThemeSelectionDialog = true) }
    }

    fun onDialogClose() {
        uiStateFlow.update { it.copy(showThemeSelectionDialog = false) }
    }

    fun updateSelectedType(type: LocationItem) {
        uiStateFlow.update { it.copy(selectedSendType = type) }
    }

    // The fee (2.9% + 0.30, grossed up) is charged on the part of the amount credits don't cover.
    fun updateAmount(value: String) {
        // Unparseable input becomes 0.0.
        val amount = value.toDoubleOrNull() ?: 0.0
        uiStateFlow.update {
            // Uses the new amount with current credits; e.g. 5 credits and 20 entered gives
            // shortfall -5, uncovered 15, fee (0.435 + 0.30) / 0.971 ≈ 0.757; with 50 credits
            // uncovered is 0 and so is the fee.
            val uncovered = kotlin.math.max(it.copy(amount = amount).creditShortfall + amount, 0.0)
            val fee = if (uncovered != 0.0) (uncovered * 0.029 + 0.30) / (1 - 0.029) else 0.0
            it.copy(amount = amount, fee = fee)
        }
    }

    fun updateRecipientEmail(value: String) {
        uiStateFlow.update { it.copy(recipientEmail = value) }
    }

    fun updateSenderName(value: String) {
        uiStateFlow.update { it.copy(senderName = value) }
    }

    fun updateNote(value: String) {
        uiStateFlow.update { it.copy(note = value) }
    }

    // Builds the gift-card order from the screen's fields.
    fun onPurchaseGiftCard() {
        val state = uiStateFlow.value
        val request = CreateSendGiftCard(
            imageUrl = state.selectedImageThemeData?.data?.fullPath.orEmpty(),
            amount = state.amount,
            sendType = state.selectedSendType?.value?.toIntOrNull(),
            recipientEmail = state.recipientEmail,
            senderName = state.senderName,
            senderEmail = state.senderEmail,
            note = state.note,
            availableCredits = state.availableCredits,
            usedCredits = -state.creditShortfall,
            total = state.amountWithFee,
        )
        // The argument selects the suspending extension of the same name rather than this member.
        viewModelScope.launch { onPurchaseGiftCard(request) }
    }
}
