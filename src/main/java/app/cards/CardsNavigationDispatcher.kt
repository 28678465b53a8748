/*
 * Runs one navigation move, chosen by actionKind, when invoked as a click callback. The stored
 * object is cast differently for each kind, so a mismatched object throws ClassCastException.
 */
package app.cards

import androidx.navigation.NavController
import app.nav.screens.NavigationHelper

class CardsNavigationDispatcher(
    private val viewModel: Any,
    private val actionKind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (actionKind) {
            0 -> (viewModel as NavigationHelper).navigateToNewCardScreen()
            1 -> (viewModel as NavController).popBackStack()
            else -> (viewModel as NavController).navigateUp()
        }
    }
}
