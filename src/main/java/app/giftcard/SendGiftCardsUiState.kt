/*
 * Immutable snapshot of the gift-card screen that the view model replaces with copy on each
 * change. Derived values are computed from the stored fields: the fee-inclusive amount, the
 * negated credits applied, and the confirm check, which requires recipient email and sender name
 * only when the send type is digital.
 */
package app.giftcard

import app.domain.LocationItem
import app.checkout.model.CardInfo
import checkout.model.SendGiftCard
import util.StringResources

data class SendGiftCardsUiState(
    val defaultCard: CardInfo? = null,
    val sendGiftCard: SendGiftCard? = null,
    val selectedTheme: SendGiftCard.ImageTheme? = null,
    val selectedImageThemeData: SendGiftCard.ImageThemeData? = null,
    val selectedSendType: LocationItem? = null,
    val imageUrl: String = "",
    val amount: Double = 0.0,
    val recipientEmail: String? = null,
    val senderName: String? = null,
    val senderEmail: String = "",
    val note: String? = null,
    val availableCredits: Double = 0.0,
    val usedCredits: Double = 0.0,
    val fee: Double = 0.0,
    val total: Double = 0.0,
    val showThemeSelectionDialog: Boolean = false,
    val isConfirmEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val showSuccessDialog: Boolean = false,
    val apiMessage: String? = null,
) {
    /**
     * True only when the selected type's value is the string "1"; a null selection gives false.
     */
    val isSendTypeDigital = selectedSendType?.value == "1"
    /**
     * Body properties are computed per instance and left out of equals, so each copy recalculates
     * them; e.g. amount 20 and fee 0.757 gives 20.757.
     */
    val amountWithFee = amount + fee

    // Negated credits applied: all available credits when they fall short of the amount, else the amount.
    val creditShortfall: Double
        get() = if (availableCredits - amount < 0) availableCredits * -1 else amount * -1

    // Whether every field needed to confirm the purchase is filled in.
    val canConfirm: () -> Boolean =
        {
            amount > 0 &&
                (defaultCard != null || availableCredits >= amountWithFee) &&
                StringResources.isValidEmail(senderEmail) &&
                (
                    (recipientEmail != null && StringResources.isValidEmail(recipientEmail)) ||
                        !isSendTypeDigital
                ) &&
                ((senderName != null && senderName.isNotEmpty()) || !isSendTypeDigital) &&
                (selectedSendType != null && selectedImageThemeData != null)
        }
}
