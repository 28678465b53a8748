/*
 * Lambdas that set an argument type, chosen by index: 0 assigns a UserNavType built with false,
 * and every other index assigns the string type.
 */
package app.nav.screens

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

class ArgumentConfigurer2(private val index: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (index) {
            // The receiver must be a NavArgumentBuilder, or the cast throws.
            0 -> (p1 as NavArgumentBuilder).type = UserNavType(false)
            else -> (p1 as NavArgumentBuilder).type = NavType.StringType
        }
    }

    companion object {
        val FIRST_ARGUMENT = ArgumentConfigurer2(0)
        val SECOND_ARGUMENT = ArgumentConfigurer2(1)
    }
}
