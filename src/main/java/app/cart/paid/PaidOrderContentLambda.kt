/*
 * Holds composable content for five different places in one class, picked by invokeReader. state
 * and callback are untyped, and each branch casts them to its own pair of types, so an index given
 * with the wrong arguments fails with a ClassCastException during composition. Reading State
 * values through delegation inside a branch makes that content recompose when those values change.
 */
package app.cart.paid

import S9.L0_2
import S9.N0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.giftcard.SendGiftCardUiState
import app.giftcard.SendGiftCardViewModel
import app.giftcard.ThemeOptionList
import app.profile.ui.ProfilesActionLambda
import app.ui.appbar.CenteredTopAppBar
import com.stripe.android.customersheet.y_2

class PaidOrderContentLambda(
    private val state: Any,
    private val callback: Any,
    private val invokeReader: Int,
) {
    @Composable
    operator fun invoke() {
        when (invokeReader) {
            // Index 0: a top app bar whose title resource is formatted with the student name from
            // the UI state. Back calls navigateUp on the NavController passed in callback.
            0 -> (callback as NavController).let { navController ->
                val uiStateState = state as State<PaidOrderDetailsUiState>
                val uiState by uiStateState
                val studentName = uiState.studentName
                CenteredTopAppBar(
                    titleRes = 2131821000,
                    onBack = NavigateUpReference(navController),
                    args = kotlin.arrayOf(studentName),
                )
            }

            // Index 1: reads the numeric state and hands it as a Float to the composable lambda
            // held in callback, so an Int or Double state also works.
            1 -> {
                val floatState = state as State<Number>
                val floatValue by floatState
                val determinateIndeterminateAnimateState = callback as @Composable (Float) -> Unit

                determinateIndeterminateAnimateState.invoke(
                    floatValue.toFloat(),
                )
            }

            // Index 2: callback carries the parameters for the top bar and state is a callback
            // taking one argument, which is wrapped into the two bar actions.
            2 -> (callback as y_2).let { params ->
                val uiState = state as (Any?) -> Unit
                val isBusy = params.e()
                val canChangeContent = params.f()
                val hasSavedPaymentMethods = params.d()
                val isAddingNewPayment = params.a()
                // Chosen by case. While adding a new payment, any entry in c() is enough. With
                // exactly one entry, it must have a non-null F.I.y holding more than one element
                // and b() must be ja.a_2.a_3. Otherwise more than one entry is needed, e.g. two
                // entries give true and none give false.
                val hasPaymentOptions =
                    if (isAddingNewPayment) {
                        params.c().isNotEmpty()
                    } else if (params.c().size == 1) {
                        val selectedState = params.c().first().F
                        val configuration =
                            selectedState?.I
                        val hasMultiplePaymentMethods =
                            selectedState != null && configuration != null && configuration.y?.let { it.size > 1 } == true

                        params.b() is ja.a_2.a_3 && hasMultiplePaymentMethods
                    } else {
                        params.c().size > 1
                    }
                val topBarState = N0_2.a(
                    params.e,
                    isBusy,
                    canChangeContent,
                    hasSavedPaymentMethods,
                    hasPaymentOptions,
                )
                // remember keyed on the callback keeps both action wrappers across recompositions
                // and rebuilds them only when a different callback arrives.
                val primaryAction = remember(uiState) { P8.e_2(uiState) }
                val secondaryAction = remember(uiState) { P8.f_2(uiState) }
                L0_2.a(0.0f, topBarState, primaryAction, secondaryAction)
            }

            // Index 3: the remembered onClick stays the same object while action is unchanged.
            // state is passed as a String into ProfilesActionLambda with index 1, which fills the
            // button's content.
            3 -> {
                val action = callback as () -> Unit
                val onClick = remember(action) { { action() } }

                N.p0_2.b(
                    onClick,
                    content = ProfilesActionLambda(
                        1,
                        state as String,
                    ),
                )
            }

            else -> (callback as SendGiftCardViewModel).let {
                // Any other index: an option list of gift card send types. The selected key is
                // null when no type is selected, a missing sendGiftCard gives an empty list, and
                // choosing an option calls updateSelectedType on the view model.
                val sendGiftCardState = state as State<SendGiftCardUiState>
                val currentSendTypeState by sendGiftCardState
                val sendTypeKey = currentSendTypeState.selectedSendType
                    ?.key
                val uiState by sendGiftCardState
                val sendTypes =
                    uiState.sendGiftCard
                        ?.sendTypes
                        ?: emptyList()
                ThemeOptionList(
                    sendTypeKey,
                    sendTypes,
                    it::updateSelectedType,
                )
            }
        }
    }
}
