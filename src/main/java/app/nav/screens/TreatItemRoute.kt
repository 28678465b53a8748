package app.nav.screens

import com.google.gson.Gson
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.cart.TreatLunchScreen
import checkout.model.Treat

class TreatItemRoute(
    private val navController: NavController
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Null when the entry has no arguments. The list puts the treat in the path as JSON.
        val treat = backStackEntry.arguments?.let {
            Gson().fromJson(it.getString("TREAT_ITEM"), Treat::class.java)
        }
        TreatLunchScreen(
            navController = navController,
            treat = treat
        )
    }
}
