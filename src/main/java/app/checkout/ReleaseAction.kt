package app.checkout

import app.nav.screens.NavigationHelper

class ReleaseAction(private val helper: NavigationHelper) : Function0<Unit> {

    override fun invoke() {

        // The held helper is passed in as the argument rather than used as receiver.
        NavigationHelper.navigateToCardsScreen(helper)

    }
}
