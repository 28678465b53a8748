/*
 * Holds several composable bodies and a measure policy, chosen by kind. Kind 0 draws the
 * subscription-setting top app bar. Kind 2 draws an optional leading composable and then a
 * required one. Other kinds delegate to R2_2.a. Kind 1 draws nothing and is used through measure.
 */
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import U.R2_2
import U.c3_2
import app.ui.appbar.CenteredTopAppBar
import app.R
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

class ComposeContentLambda(private val kind: Int, private val capture0: Any?, private val capture1: Any) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                CenteredTopAppBar(
                    R.string.subscription_setting,
                    onBack = remember {
                        BottomNavActionLambda(0, capture0 as NavController, capture1 as BottomNavigationViewModel)
                    }
                )
            }
            1 -> {
                // Kind 1 is a measure policy; it runs through measure()
            }
            2 -> {
                (capture0 as (@Composable () -> Unit)?)?.invoke()
                (capture1 as @Composable () -> Unit).invoke()
            }
            else -> {
                R2_2.a((capture0 as c3_2).j, capture1 as f0.a_2)
            }
        }
    }

    /**
     * Wraps capture0 and the measure scope in F.F_2 and passes it, with the constraints, to the
     * measure function held in capture1.
     */
    fun measure(scope: C0.n0_2, constraints: Y0.a_2): C0.I_2 {
        @Suppress("UNCHECKED_CAST")
        return (capture1 as (F.F_2, Y0.a_2) -> C0.I_2).invoke(F.F_2(capture0 as F.u_2, scope), constraints)
    }
}
