// Stand-in for Stripe Android's com.stripe.android.view.CardInputWidget and CardValidCallback (only
// what the app calls): three plain text fields (number, expiry MMYY, CVC) checked locally.
package com.stripe.android.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethodCreateParams

fun interface CardValidCallback {
    fun onInputChanged(isValid: Boolean, invalidFields: Set<Fields>)

    enum class Fields { Number, Expiry, Cvc, Postal }
}

class CardInputWidget(context: Context) : LinearLayout(context) {
    val cardNumberEditText = EditText(context)
    val expiryDateEditText = EditText(context)
    val cvcEditText = EditText(context)
    /**
     * postalCodeEnabled and postalCodeRequired are only stored: this stub has no postal field and
     * never reports Postal, whereas Stripe's widget shows a postal field while enabled and reports
     * Postal invalid when it is required and blank.
     */
    var postalCodeEnabled = true
    var postalCodeRequired = false
    private var callback: CardValidCallback? = null

    init {
        listOf(cardNumberEditText, expiryDateEditText, cvcEditText).forEach {
            addView(it)
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) = report()
            })
        }
    }

    fun setCardHint(cardHint: String) { cardNumberEditText.hint = cardHint }
    fun setCardNumber(cardNumber: String?) = cardNumberEditText.setText(cardNumber)
    fun setCvcCode(cvcCode: String?) = cvcEditText.setText(cvcCode)
    fun setCardValidCallback(callback: CardValidCallback?) { this.callback = callback; report() }

    private val number get() = cardNumberEditText.text.toString().filter { it.isDigit() }
    private val expiry get() = expiryDateEditText.text.toString().filter { it.isDigit() }
    private val month get() = expiry.take(2).toIntOrNull() ?: 0
    private val year get() = expiry.drop(2).take(2).toIntOrNull()?.plus(2000) ?: 0
    private val cvc get() = cvcEditText.text.toString()

    private fun invalidFields() = buildSet {
        if (CardParams.problem(number, 1, 9999, null) != null) add(CardValidCallback.Fields.Number)
        if (expiry.length != 4 || CardParams.problem("4242424242424242", month, year, null) != null) add(CardValidCallback.Fields.Expiry)
        if (CardParams.problem("4242424242424242", 1, 9999, cvc) != null) add(CardValidCallback.Fields.Cvc)
    }

    private fun report() { callback?.let { cb -> invalidFields().let { cb.onInputChanged(it.isEmpty(), it) } } }

    val cardParams: CardParams? get() = if (invalidFields().isEmpty()) CardParams(number, month, year, cvc) else null
    val paymentMethodCard: PaymentMethodCreateParams.Card?
        get() = if (invalidFields().isEmpty()) PaymentMethodCreateParams.Card(number, month, year, cvc) else null
}
