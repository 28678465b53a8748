/*
 * Wraps a NavController as a no-argument function that navigates up each time it is called.
 */
package app.cart.paid

import androidx.navigation.NavController

class NavigateUpReference(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
