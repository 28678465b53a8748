package app.checkout

import app.nav.screens.NavigationHelper

class ReleaseAction(private val helper: NavigationHelper) : Function0<Unit> {

    override fun invoke() {

        // The held helper is the receiver.
        helper.navigateToCardsScreen()

    }
}
