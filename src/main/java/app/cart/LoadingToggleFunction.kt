/*
 * Sends a Boolean to a view model chosen by id: id 0 stores it as TreatLunchViewModel2's isLoading
 * and then clears errors, and any other id passes it to SignUpViewModel.onCheckedChange.
 */
package app.cart

import kotlinx.coroutines.flow.update

class LoadingToggleFunction(

    private val id: Int,

    private val context: Any?

) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

        when (id) {

            0 -> {

                val viewModel = context as TreatLunchViewModel2

                viewModel.mutableState.update {

                    it.copy(

                        isLoading = p1

                    )

                }

                viewModel.clearErrors()

            }

            else -> {

                (context as SignUpViewModel).onCheckedChange(p1)

            }

        }

    }

}
