/*
 * Returns a click handler that opens the subscription route with the current isSubscribed value,
 * popping back to the account screen first.
 */
package account.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import account.model.Profile

fun navigateToSubscription(
    navController: NavController,
    subscription: State<Profile>,
): () -> Unit = {
    navController.navigate("SUBSCRIPTION_SCREEN/" + subscription.value.isSubscribed) {
        popUpTo("ACCOUNT_SCREEN")
    }
}
