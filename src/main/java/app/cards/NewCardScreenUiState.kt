/*
 * Holds the screen's UI state as one immutable value. It covers status flags, text field contents,
 * and Holder-wrapped selections and Stripe parameters, and computes two properties at
 * construction. Callers replace it through copy.
 */
package app.cards

import app.checkout.model.CreditCardDetails
import app.checkout.model.SelectedPlace
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams
import e8.Holder

data class NewCardScreenUiState(
    val apiMessage: String? = null,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val isSuccess: Boolean = false,
    val showDialog: Boolean = false,
    val showMonthDialog:Boolean = false,
    val isStateDialog: Boolean = false,

    val customName: String = "",
    val nameOnCard: String = "",
    val email: String = "",
    val cardNumber: String = "",
    val expYear: String = "",
    val expMonth: String = "",
    val address1: String = "",
    val address2: String = "",
    val city: String = "",
    val postalCode: String = "",
    val selectedStateText:String? = null,

    val selectedCountry: Holder<SelectedPlace?> = Holder(null),
    val selectedState: Holder<SelectedPlace?> = Holder(null),
    val stateList: Holder<List<SelectedPlace>?> = Holder(emptyList()),
    val creditCardDetails: Holder<CreditCardDetails?> = Holder(null),
    val enteredCard: Holder<PaymentMethodCreateParams.Card?> = Holder(null),
    val cardParams: Holder<CardParams?> = Holder(null)
) {
    /**
     * It is set in the class body, so every copy recomputes it from its own enteredCard.
     */
    val hasEnteredCard: Boolean = enteredCard.value != null
    /**
     * When isStateDialog is true, the list comes from stateList; otherwise it comes from the
     * details' countries. A null source gives an empty list, so before details load,
     * creditCardDetails holds null and this list is empty.
     */
    val availableStates: List<SelectedPlace> = (if (isStateDialog) stateList.value else creditCardDetails.value?.countries) ?: emptyList()
}
