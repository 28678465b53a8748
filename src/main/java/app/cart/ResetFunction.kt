/*
 * Runs one no-argument action chosen by id: id 0 opens the new-card screen through a
 * NavigationHelper, and any other id calls reset(null) on a ResetHandler.
 */
package app.cart

import app.nav.screens.NavigationHelper

class ResetFunction(

    val context: Any?,

    val id: Int

) : () -> Unit {

    override fun invoke() {

        when (id) {

            0 -> {

                (context as NavigationHelper).navigateToNewCardScreen()

            }

            else -> {

                (context as ResetHandler).reset(null)

            }

        }

    }

}
