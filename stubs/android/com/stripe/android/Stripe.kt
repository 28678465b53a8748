// Stand-in for Stripe Android's com.stripe.android.Stripe, ApiResultCallback and model.Token, as far as
// the app calls them (card tokenising): the token is made here, with no network and no charge. Its id
// names the card (tok_<brand>_<last4>_<month>_<year>_<nonce>) so the stand-in backend can list it.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.CardParams
import com.stripe.android.model.Token
import java.util.Date
import java.util.UUID

interface ApiResultCallback<in ResultType> {
    fun onSuccess(result: ResultType)
    fun onError(e: Exception)
}

class Stripe(context: Context, publishableKey: String, stripeAccountId: String? = null) {
    /** Answers at once, on the calling thread: onError for a card that fails the local checks, else onSuccess. */
    fun createCardToken(
        cardParams: CardParams,
        idempotencyKey: String? = null,
        stripeAccountId: String? = null,
        callback: ApiResultCallback<Token>,
    ) {
        val problem = cardParams.problem()
        if (problem != null) {
            callback.onError(IllegalArgumentException(problem))
        } else {
            val nonce = UUID.randomUUID().toString().replace("-", "").take(14)
            callback.onSuccess(Token("tok_${cardParams.brand}_${cardParams.number.takeLast(4)}_${cardParams.expMonth}_${cardParams.expYear}_$nonce", Date()))
        }
    }
}
