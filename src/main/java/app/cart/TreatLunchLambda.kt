/*
 * Composable dispatcher keyed by id, where only id 1 draws anything and other ids render nothing.
 * For id 1 it reads SendGiftCardsUiState from the State held in state and, when the fee is above
 * zero, shows a PriceSummary whose card actions navigate through a NavigationHelper built on the
 * context NavController.
 */
package app.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.nav.screens.NavigationHelper
import app.giftcard.PriceSummary
import app.giftcard.SendGiftCardsUiState

class TreatLunchLambda(

    val context: Any?,

    private val id: Int,

    val state: Any?

) {

    @Composable
    fun invoke() {

        when (id) {

            1 -> {

                val uiState = (state as State<*>).value as SendGiftCardsUiState

                if (uiState.fee > 0.0) {

                    PriceSummary(
                        uiState.defaultCard,
                        NavigationHelper(context as NavController)::navigateToCardsScreen,
                        NavigationHelper(context)::navigateToNewCardScreen,
                        uiState.amount,
                        uiState.fee
                    )

                }

            }

        }

    }

}
