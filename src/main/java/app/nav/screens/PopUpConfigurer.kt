/*
 * Lambdas for navigation builders chosen by index: 0 types a NavArgumentBuilder's argument as a
 * string, and any other index marks a PopUpToBuilder inclusive, so the popUpTo target itself is
 * removed too.
 */
package app.nav.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

class PopUpConfigurer(private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> (p1 as NavArgumentBuilder).type = NavType.StringType
            else -> (p1 as PopUpToBuilder).inclusive = true
        }
    }

    companion object {
        val FIRST_ARGUMENT = PopUpConfigurer(0)
        val SECOND_ARGUMENT = PopUpConfigurer(1)
    }
}
