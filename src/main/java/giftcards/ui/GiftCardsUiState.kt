/*
 * Immutable snapshot of the gift cards screen, replaced through copy on each update. Modal loading
 * and screen loading are separate flags, and giftCardToDeactivate holds the id awaiting
 * confirmation, or null when there is none.
 */
package giftcards.ui

import checkout.model.GiftCardListItem
import e8.Holder

data class GiftCardsUiState(
    val isLoading: Boolean = false,
    val isModalLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val showModal: Boolean = false,
    val showDialog: Boolean = false,
    val giftCardToDeactivate: Int? = null,
    val isCodeValid: Boolean = true,
    val code: String = "",
    val apiMessage: String? = null,
    val giftCards: Holder<List<GiftCardListItem>> = Holder(emptyList())
)
