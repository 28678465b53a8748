/*
 * Creates the card input widget for AndroidView with a hint and with postal code turned off. When
 * card details are given, it fills the number, CVC and expiry from the details' parameter map.
 */
package app.cards

import android.content.Context
import com.stripe.android.model.ExpirationDate
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.view.CardInputWidget

class CardWidgetFactory(
    private val hint: String,
    private val cardDetails: PaymentMethodCreateParams.Card?,
) : (Context) -> CardInputWidget {
    override fun invoke(ctx: Context): CardInputWidget = CardInputWidget(ctx).apply {
        setCardHint(hint)
        postalCodeEnabled = false
        postalCodeRequired = false
        cardDetails?.let {
            val cardDetails = it.toParamMap()
            setCardNumber(cardDetails["number"] as? String)
            setCvcCode(cardDetails["cvc"] as? String)
            // Example: exp_month 3 and exp_year 2027 give month "3" and year "2027". These become
            // "03" and "27", so the expiry field receives "0327".
            val expDate = ExpirationDate.Unvalidated(
                (cardDetails["exp_month"] as Int).toString(),
                (cardDetails["exp_year"] as Int).toString()
            )
            // Expiry is shown as MMYY; a three-character year leaves the field empty
            expiryDateEditText.setText(
                if (expDate.year.length == 3) "" else listOf(expDate.month.padStart(2, '0').take(2), expDate.year.drop(2).take(2)).joinToString(
                    ""
                )
            )
        }
    }
}
