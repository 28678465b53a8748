/*
 * Navigation callback with no arguments. For kind 0 it calls q on the controller and then opens
 * the calendar route with the pop-up-to option. Any other kind calls q only.
 */
package app.subscription

import app.nav.screens.NavOptionsLambda
import j2.k_2
import kotlin.jvm.internal.Lambda

class CalendarNavLambda(
    val navController: k_2,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val nav = navController
                nav.q()
                nav.n("CALENDAR_SCREEN", NavOptionsLambda.POP_UP_TO_SAVE_STATE)
            }
            else -> navController.q()
        }
        return Unit
    }
}
