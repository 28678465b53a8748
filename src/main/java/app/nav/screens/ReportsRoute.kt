/*
 * Index 0 types a navigation argument as a string; any other index, given a NavOptionsBuilder,
 * pops the back stack up to REPORTS, which stays because inclusive is left unset.
 */
package app.nav.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.NavOptionsBuilder

class ReportsRoute(private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> (p1 as NavArgumentBuilder).type = NavType.StringType
            else -> (p1 as NavOptionsBuilder).popUpTo("REPORTS")
        }
    }

    companion object {
        val FIRST_ARGUMENT = ReportsRoute(0)
        val SECOND_ARGUMENT = ReportsRoute(1)
    }
}
