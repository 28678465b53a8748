package app.nav.screens

import android.os.Build
import android.os.Parcelable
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
        // Null when the entry has no arguments.
        val treat = backStackEntry.arguments?.let {
            // The typed overload is used only on newer platform versions. On older ones the safe
            // cast turns any other parcelable type into null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("TREAT_ITEM", Treat::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("TREAT_ITEM") as? Treat
            }
        }
        TreatLunchScreen(
            navController = navController,
            treat = treat
        )
    }
}
