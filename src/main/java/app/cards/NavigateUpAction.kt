/*
 * Back callback that asks the given NavController to navigate up.
 */
package app.cards

import androidx.navigation.NavController

class NavigateUpAction(
    private val navController: NavController,
) : Function0<Unit> {
    override fun invoke() {
        navController.navigateUp()
    }
}
