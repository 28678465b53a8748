/*
 * Lambdas chosen by index: indexes 0 and 1 both type a navigation argument as an integer, and any
 * other index, given a NavOptionsBuilder, sets launchSingleTop.
 */
package app.nav.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.NavOptionsBuilder

class RouteConfigurer(private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> (p1 as NavArgumentBuilder).type = NavType.IntType
            1 -> (p1 as NavArgumentBuilder).type = NavType.IntType
            else -> (p1 as NavOptionsBuilder).launchSingleTop = true
        }
    }

    companion object {
        val FIRST_ARGUMENT = RouteConfigurer(0)
        val SECOND_ARGUMENT = RouteConfigurer(1)
        val NAVIGATE_OPTIONS = RouteConfigurer(2)
    }
}
