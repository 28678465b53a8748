/*
 * Opens the account settings screen, passing the current account info and the role name as path
 * segments of the route.
 */
package app.subscription

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.account.AccountUiState
import app.nav.screens.NavigateToAccount
import app.user.UserRole
import com.google.gson.Gson

class SubscriptionNavigationAction(
    private val navController: NavController,
    private val role: UserRole,
    private val accountUiState: State<AccountUiState>
) : () -> Unit {
    override fun invoke() {
        // The account info is turned into JSON and URI-encoded so characters such as slashes
        // cannot split the route's segments.
        val encodedAccountInfo = Uri.encode(Gson().toJson(accountUiState.value.accountInfo))
        val route = "ACCOUNT_SETTINGS_SCREEN/" + encodedAccountInfo + "/" + role.name
        navController.navigate(route, NavigateToAccount)
    }
}
