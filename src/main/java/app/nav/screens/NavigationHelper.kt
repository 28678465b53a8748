package app.nav.screens

import android.net.Uri
import androidx.navigation.NavController
import account.model.Profile
import account.model.EmailPreferences
import app.orderstatus.AccountRole
import com.google.gson.Gson
import java.time.LocalDateTime

/** Navigation actions shared by several screens. */
class NavigationHelper(val navController: NavController) {

    /** The order screen of one student for one day (route [OrderRoute.ROUTE]). */
    fun navigateToNewCardScreen(date: LocalDateTime, profileId: Int, studentName: String) {
        navController.navigate("ORDER_SCREEN/$date/$profileId/${Uri.encode(studentName)}")
    }

    /** The login screen of the auth graph. */
    fun navigateToLogin() {
        navController.navigate("login", CalendarNavigateLambda.NAVIGATE_TO_ROUTE)
    }

    fun navigateToChangePassword() {
        navController.navigate("CHANGE_PASSWORD_SCREEN", CalendarNavigateLambda.INSTANCE)
    }

    /** The account settings screen; the profile goes as URI-encoded JSON, the role by its name. */
    fun navigateToChangeOrganisation(role: AccountRole, profile: Profile?) {
        navController.navigate("ACCOUNT_SETTINGS_SCREEN/" + Uri.encode(Gson().toJson(profile)) + "/" + role.name)
    }

    fun navigateToSubscription(profile: Profile?) {
        navController.navigate("SUBSCRIPTION_SCREEN/" + (profile?.isSubscribed == true))
    }

    // The routes below are named nowhere else in the code; the nav graph must register them
    // under these names.
    fun navigateToCardsScreen() {
        navController.navigate("CARDS_SCREEN", CalendarNavigateLambda.INSTANCE)
    }

    /** The e-mail preferences screen; the loaded preferences go as URI-encoded JSON. */
    fun navigateToAddress(role: AccountRole, emailPreferences: EmailPreferences?) {
        navController.navigate("ADDRESS_SCREEN/" + Uri.encode(Gson().toJson(emailPreferences)) + "/" + role.name)
    }

    fun navigateToHelp() {
        navController.navigate("HELP_SCREEN", CalendarNavigateLambda.INSTANCE)
    }

    fun navigateToNotifications() {
        navController.navigate("NOTIFICATIONS_SCREEN", CalendarNavigateLambda.INSTANCE)
    }

    fun navigateToNewCardScreen() = navController.navigate("NEW_CARD_SCREEN")

    fun navigateToEditCardScreen(cardId: String) = navController.navigate("NEW_CARD_SCREEN?cardId=$cardId")

    fun navigateToNewProfile() {
        navController.navigate("NEW_PROFILE_SCREEN", CalendarNavigateLambda.INSTANCE)
    }
}
