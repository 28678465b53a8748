/*
 * Invokes one of two composables from captured arguments, chosen by kind. Kind 0 builds the
 * subscription order screen from a NavController, two PopupStates, a String, the first captured
 * Int, a list of strings and the order view model. Other kinds hand the Int and six captures to
 * J1_2.c.
 */
package app.subscription

import androidx.compose.runtime.Composable
import C.R0_2
import U.J1_2
import app.calendar.ui.PopupState
import androidx.navigation.NavController

class ComposeScreenLambda(
    private val kind: Int,
    private val captureInt0: Int,
    private val capture0: Any?,
    private val capture1: Any?,
    private val capture2: Any?,
    private val capture3: Any?,
    private val capture4: Any?,
    private val capture5: Any?,
    private val captureInt1: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                // The casts must follow the parameter order exactly, or composition fails with
                // ClassCastException; the List<String> cast is unchecked, so its element types are
                // not verified here.
                @Suppress("UNCHECKED_CAST")
                SubscriptionOrderScreen(
                    capture0 as NavController,
                    capture1 as PopupState,
                    capture2 as PopupState,
                    capture3 as String,
                    captureInt0,
                    capture4 as List<String>
                , capture5 as SubscriptionIndividualOrderViewModel)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                J1_2.c(
                    captureInt0,
                    capture0 as @Composable () -> Unit,
                    capture1 as f0.a_2,
                    capture2 as @Composable () -> Unit,
                    capture3 as @Composable () -> Unit,
                    capture4 as R0_2,
                    capture5 as @Composable () -> Unit
                )
            }
        }
    }
}
