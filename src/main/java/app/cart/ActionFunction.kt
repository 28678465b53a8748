/*
 * Wraps one of three view-model actions as a no-argument function chosen by id; context must be
 * the type that id casts to, or invoke fails at the cast.
 */
package app.cart

import app.checkout.ui.EditProfileViewModel
import app.checkout.ui.EditProfileViewModel2
import app.checkout.ui.EditProfileUiState
import kotlinx.coroutines.flow.update

class ActionFunction(

    private val context: Any?,

    private val id: Int

) : () -> Unit {

    override fun invoke() {

        when (id) {

            1 -> {

                val viewModel = context as EditProfileViewModel2
                viewModel.uiState.update {
                    // The flag is read from uiStateFlow as EditProfileUiState and negated, so each
                    // invoke flips showSecondDialog.
                    val currentShow =
                        (viewModel.uiStateFlow.value as EditProfileUiState).showSecondDialog
                    it.copy(showSecondDialog = !currentShow)
                }

            }

            0 -> {

                (context as TreatLunchViewModel2).toggleDialog()

            }

            else -> {

                (context as EditProfileViewModel).resetAndValidate()

            }

        }

    }

}
