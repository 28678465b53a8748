package app.nav.screens

import androidx.navigation.NavOptionsBuilder

/** Navigation options for entering the main graph: the auth graph is dropped from the stack. */
class NavigateWithOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo("auth", PopUpConfigurer.SECOND_ARGUMENT)
    }

    companion object {
        val INSTANCE = NavigateWithOptions()
        val OPTIONS = INSTANCE
    }
}
