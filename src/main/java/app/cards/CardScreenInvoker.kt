package app.cards

import app.calendar.ui.PopupState

/** Restart lambda that recomposes the cards screen with its captured arguments. */
class CardScreenInvoker(
    @JvmField val controller: j2.k_2,
    @JvmField val primaryPopup: PopupState,
    @JvmField val secondaryPopup: PopupState,
    @JvmField val viewModel: CardListViewModel,
    @JvmField val changed: Int
) : fb.k_2<Any?>(2), eb.p_2<Any?, Any?, Any?> {

    override fun m(composerArg: Any?, flags: Any?): Any? {
        val composer = composerArg as X.j_2
        // The lowest bit of changed is set before recomposing, as in CardLambdaInvoker.
        val updatedChanged = com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
        showCardsScreen(controller, primaryPopup, secondaryPopup, viewModel, composer, updatedChanged)
        return Ra.D_2.a
    }
}
