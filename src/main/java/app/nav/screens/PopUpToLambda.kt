package app.nav.screens

import androidx.navigation.NavOptionsBuilder

/** Navigation options that drop the main graph ("home") from the stack. */
class PopUpToLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo("MAIN_ROUTE", PopUpConfigurer.SECOND_ARGUMENT)
    }

    companion object {
        val POP_UP_TO_HOME = PopUpToLambda()
    }
}
