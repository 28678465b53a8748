package app.nav.screens

import android.net.Uri
import androidx.navigation.NavController
import java.time.LocalDateTime

/** Navigation actions shared by several screens. */
class NavigationHelper(val navController: NavController) {

    /** The order screen of one student for one day (route [OrderRoute.ROUTE]). */
    fun navigateToNewCardScreen(date: LocalDateTime, profileId: Int, studentName: String) {
        navController.navigate("ORDER_SCREEN/$date/$profileId/${Uri.encode(studentName)}")
    }
}
