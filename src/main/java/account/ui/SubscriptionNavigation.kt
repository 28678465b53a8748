package account.ui

import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.subscription.SubscriptionInfo

fun navigateToSubscription(
    navController: NavController,
    subscription: State<SubscriptionInfo>,
): () -> Unit = {
    navController.navigate("SUBSCRIPTION_SCREEN/" + subscription.value.id) {
        // Pops back to the account screen and keeps it, so Back returns there.
        popUpTo("ACCOUNT_SCREEN")
    }
}
