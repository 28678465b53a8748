package app.payment

import com.stripe.android.stripecardscan.cardscan.CardScanSheet

/**
 * Wrapper for the Card Scanner's [cardScanSheet].
 */
class CardScanLauncher(
    private val cardScanSheet: CardScanSheet,
) : CardScanLauncherContract {

    /**
     * Attempt to start the Card Scanner.
     */
    override fun launch() {
        // Results come back through the callback given when the sheet was created.
        cardScanSheet.present()
    }
}
