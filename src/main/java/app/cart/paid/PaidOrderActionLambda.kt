/*
 * Packs three click handlers into one function object, chosen by invokeReader. The two Any fields
 * hold different types in each branch and are cast there, so a caller must pass the pair that
 * matches its index or the cast fails with a ClassCastException.
 */
package app.cart.paid

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.model2.ChildrenInfo
import checkout.model.ShoppingCartOrder
import app.nav.screens.ProfilesNavigationAction

class PaidOrderActionLambda(
    private val state: Any,
    private val cardSetupIntentId: Any,
    private val invokeReader: Int,
) : () -> Unit {
    override fun invoke() {
        when (invokeReader) {
            // Index 0: state is the order and cardSetupIntentId the view model. A repeated order
            // opens the repeated-order modal and any other order opens the single-order dialog,
            // both for the order's id.
            0 -> {
                val id = (state as ShoppingCartOrder).id
                val isRepeated = state.isRepeated
                val value = cardSetupIntentId as PaidOrderDetailsViewModel

                if (isRepeated) {
                    value.updateRepeatedOrderModal(id)
                } else {
                    value.updateSingleOrderDialog(id)
                }
            }

            // Index 1: state is the NavController and cardSetupIntentId the child, e.g. a child
            // with id 7 navigates to EDIT_PROFILE_SCREEN/7.
            1 -> {
                val id = cardSetupIntentId as ChildrenInfo
                val selectedProfileId = id.id
                val navController = state as NavController

                navController.navigate(
                    route = "EDIT_PROFILE_SCREEN/$selectedProfileId",
                    builder = ProfilesNavigationAction.profilesNavigation,
                )
            }

            else -> {
                // Any other index: cardSetupIntentId holds the current selection, and the value
                // saved under the key is overwritten after each call, so the same selection twice
                // in a row makes only one d.w call.
                val mutableState = cardSetupIntentId as MutableState<String>
                val value = mutableState.value
                val launcher = state as U9.a_2

                // Only report the form once per distinct selection.
                if (launcher.i.get<String>("previously_interacted_payment_form") != value) {
                    launcher.d.w(value)
                    launcher.i["previously_interacted_payment_form"] = value
                }
            }
        }
    }
}
