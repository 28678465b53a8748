// Stand-in for Stripe Android's com.stripe.android.model.CardParams, Token, ExpirationDate and
// PaymentMethodCreateParams (only what the app calls); the card checks are the local ones
// (Luhn number, a month not past, a 3-4 digit CVC). No network.
package com.stripe.android.model

import java.time.YearMonth
import java.util.Date

class CardParams(
    internal val number: String,
    internal val expMonth: Int,
    internal val expYear: Int,
    internal val cvc: String? = null,
    internal val name: String? = null,
) {
    internal val brand: String
        get() = when {
            number.startsWith("4") -> "visa"
            number.startsWith("34") || number.startsWith("37") -> "amex"
            number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> "mastercard"
            number.startsWith("6") -> "discover"
            else -> "unknown"
        }

    internal fun problem(): String? = problem(number, expMonth, expYear, cvc)

    internal companion object {
        // Unlike the Stripe SDK, where the card goes to Stripe's servers to be checked and made
        // into a token, this stub refuses a card on the device, by Luhn sum, expiry month and CVC
        // shape alone.
        fun problem(number: String, month: Int, year: Int, cvc: String?): String? {
            val digits = number.filter { it.isDigit() }
            val luhn = digits.reversed().mapIndexed { i, c -> (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it } }.sum()
            return when {
                digits.length !in 13..19 || luhn % 10 != 0 -> "Your card's number is invalid."
                month !in 1..12 || YearMonth.of(year, month).isBefore(YearMonth.now()) -> "Your card's expiration date is invalid."
                cvc != null && (cvc.length !in 3..4 || !cvc.all { it.isDigit() }) -> "Your card's security code is invalid."
                else -> null
            }
        }
    }
}

class Token(val id: String, val created: Date, val livemode: Boolean = false)

sealed class ExpirationDate {
    data class Unvalidated(val month: String, val year: String) : ExpirationDate()
}

class PaymentMethodCreateParams private constructor() {
    class Card(
        internal val number: String? = null,
        internal val expiryMonth: Int? = null,
        internal val expiryYear: Int? = null,
        internal val cvc: String? = null,
    ) {
        fun toParamMap(): Map<String, Any> = listOfNotNull(
            number?.let { "number" to it }, expiryMonth?.let { "exp_month" to it },
            expiryYear?.let { "exp_year" to it }, cvc?.let { "cvc" to it },
        ).toMap()
    }
}
