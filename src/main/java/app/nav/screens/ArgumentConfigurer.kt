/*
 * Lambda objects that set a navigation argument's type: index 0 makes it an integer, and any other
 * index makes it a boolean.
 */
package app.nav.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class ArgumentConfigurer(private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            // The cast throws ClassCastException if anything other than a NavArgumentBuilder is
            // passed.
            0 -> (p1 as NavArgumentBuilder).type = NavType.IntType
            else -> (p1 as NavArgumentBuilder).type = NavType.BoolType
        }
    }

    companion object {
        val FIRST_ARGUMENT = ArgumentConfigurer(0)
        val SECOND_ARGUMENT = ArgumentConfigurer(1)
    }
}
