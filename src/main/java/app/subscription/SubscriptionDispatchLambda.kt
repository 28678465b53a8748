/*
 * Packs several unrelated one-argument callbacks into one class. The kind fixed at construction
 * picks a branch of invoke, which casts both the argument and captured to that branch's types, so
 * a mismatched pairing fails with ClassCastException. Depending on the branch, invoke returns
 * Unit, null, a callee's result, or a PopupDisposer.
 */
package app.subscription

import app.cart.TreatLunchViewModel2
import app.ui.modal.ModalSheetPopup
import app.ui.modal.PopupDisposer
import android.view.ViewGroup
import com.stripe.android.view.CardMultilineWidget
import app.nav.screens.DefaultScreenRoute
import app.nav.screens.ScreenRouteWithoutArgs
import app.nav.screens.RegisterParentScreenRoute
import app.nav.screens.PopUpConfigurer
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.domain.LocationItem
import kotlin.math.max

class SubscriptionDispatchLambda(private val kind: Int, private val captured: Any?) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // get throws IndexOutOfBoundsException for an index outside the captured list;
                // otherwise the element is discarded and null is returned.
                val index = (p1 as Number).toInt()
                (captured as List<*>).get(index)
                null
            }
            1 -> {
                val layerScope = p1 as p0.E_2
                @Suppress("UNCHECKED_CAST")
                val alpha = (captured as X.c1_2<Float>).value
                layerScope.f(alpha)
                Unit
            }
            2 -> {
                // Sets isLoading on the Stripe card widget's card-number input layout to the
                // Boolean argument.
                val loading = p1 as Boolean
                (captured as CardMultilineWidget).cardNumberTextInputLayout.isLoading = loading
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val it = p1 as Map<String, Any>
                F.Y_2(captured as g0.h_2, it)
            }
            4 -> {
                val student = p1 as LocationItem
                val treatLunchViewModel = captured as TreatLunchViewModel2
                // retry the compare-and-set until the selected student is stored
                do {
                    val flow = treatLunchViewModel.mutableState
                    val current = flow.value
                } while (!flow.i(current, current.copy(selectedStudentToBeTreated = student)))
                // clearErrors and then resetCart each run once, after the loop has stored the new
                // selection.
                treatLunchViewModel.clearErrors()
                treatLunchViewModel.resetCart()
                Unit
            }
            5 -> {
                val graph = p1 as NavGraphBuilder
                val navController = captured as NavController
                // Each route object is built once per call and captured by its destination lambda,
                // so every visit to that destination reuses the same object.
                val login = DefaultScreenRoute(navController)
                graph.composable("login") { login(this, it) }
                val signUp = ScreenRouteWithoutArgs(navController)
                graph.composable("signUp") { signUp(this, it) }
                // staffSignUp takes the single argument registerParentModel, configured by
                // PopUpConfigurer.FIRST_ARGUMENT and matched to the placeholder in its route.
                val arguments = listOf(navArgument("registerParentModel", PopUpConfigurer.FIRST_ARGUMENT))
                val staffSignUp = RegisterParentScreenRoute(navController)
                graph.composable("staffSignUp/{registerParentModel}", arguments) { staffSignUp(this, it) }
                Unit
            }
            6 -> {
                // Integer division by 1_000_000 turns nanoseconds into whole milliseconds and
                // truncates, so 2_999_999 gives 2.
                val nanos = (p1 as Number).toLong()
                @Suppress("UNCHECKED_CAST")
                (captured as (Long) -> Any?)(nanos / 1_000_000L)
            }
            7 -> {
                val entry = p1 as C0.q_2
                // A null from entry.A() throws NullPointerException before ctrl.m runs.
                val name = entry.A()!!
                val ctrl = captured as app.compose.dialog.D_2
                ctrl.m(name)
                Unit
            }
            else -> {
                // Fallback for any other kind: adds captured to its own decorView above all
                // current children and returns a PopupDisposer for it, or throws
                // NoSuchElementException if the decorView has no children.
                val ds = p1 as X.H_2
                val host = captured as ModalSheetPopup
                val decorView = host.decorView
                val action = PopupDisposer(host)
                val childCount = decorView.childCount
                
                if (childCount <= 0) {
                    throw NoSuchElementException()
                }
                val first = decorView.getChildAt(0) ?: throw IndexOutOfBoundsException()
                var z = first.z
                var i = 1
                while (i < decorView.childCount) {
                    val child = decorView.getChildAt(i) ?: throw IndexOutOfBoundsException()
                    z = max(z, child.z)
                    i = i + 1
                }
                // Example: children with z values 0, 4 and 2 give a maximum of 4, so host.z
                // becomes 5.
                host.z = z + 1f
                
                val layoutParams = ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
                
                // Inserted at index 0 and filling the decorView in both directions; the z set
                // above lifts it over the existing children.
                decorView.addView(host, 0, layoutParams)
                
                action
            }
        }
    }

    /**
     * The no-argument constructor fixes kind 6, the nanosecond-to-millisecond branch, with
     * y.`O_2$b$a`.z as its callback.
     */
    constructor() : this(6, y.`O_2$b$a`.z)
}
