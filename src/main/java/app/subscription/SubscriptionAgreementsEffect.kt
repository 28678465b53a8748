/*
 * Leaves the current screen, then opens the subscription screen with a true argument, removing
 * entries above the account screen.
 */
package app.subscription

import androidx.navigation.NavController

class SubscriptionAgreementsEffect(private val navController: NavController) {
    suspend operator fun invoke() {
        navController.popBackStack()
        navController.navigate(route = "SUBSCRIPTION_SCREEN/" + true) {
            popUpTo("ACCOUNT_SCREEN")
        }
    }
}
