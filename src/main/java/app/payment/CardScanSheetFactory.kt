/*
 * Works as a no-argument function. Each call builds a new CardScanSheet from the stored launcher,
 * publishable key and result callback, wrapping the callback in CardScanCallbackAdapter, and
 * returns the sheet inside a CardScanLauncher.
 */
package app.payment

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import i.e_2

internal class CardScanSheetFactory(
    private val sheetLauncher: e_2,
    private val stripePublishableKey: String,
    private val resultCallback: (CardScanSheetResult) -> Unit,
) : () -> CardScanLauncher {
    override fun invoke(): CardScanLauncher {
        return CardScanLauncher(
            cardScanSheet =
                CardScanSheet.create(
                    sheetLauncher,
                    stripePublishableKey,
                    CardScanCallbackAdapter(resultCallback),
                ),
        )
    }
}
