/*
 * Only navigates the given controller up one destination.
 */
package app.orders

import androidx.navigation.NavController

fun OrderRefreshEffect(
    navController: NavController
) {
    navController.navigateUp()
}
