/*
 * Implements several no-argument callbacks in one class by casting target to the type each kind
 * expects. A target of the wrong type for its kind throws ClassCastException.
 */
package app.subscription

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import java.util.regex.Pattern

// Shared lambda body; `kind` selects which action runs on `target`.
class DispatchLambda(
    private val kind: Int,
    private val target: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = target as SubscriptionIndividualOrderViewModel
                vm.unsubscribeOrder()
                // The page index is cleared right after the unsubscribe call starts, so the
                // repeated-order sheet closes without waiting for its result.
                vm.setPageIndex(null)
                return Unit
            }
            1 -> {
                val nav = target as NavController
                nav.popBackStack()
                // The current screen is popped before navigating, and launchSingleTop stops a
                // second cart screen from stacking on top of an existing one.
                nav.navigate("CART_SCREEN?START_SCREEN=2") { launchSingleTop = true }
                return Unit
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val openDialog = target as MutableState<Boolean>
                openDialog.value = false
                return Unit
            }
            3 -> {
                val deepLink = target as j2.t_2
                val regex = deepLink.e
                // Flag 2 is Pattern.CASE_INSENSITIVE. A null pattern string gives null instead of
                // a Pattern.
                return if (regex != null) Pattern.compile(regex, 2) else null
            }
            else -> {
                // Every other kind, including negative values, ends up here.
                val holder = target as la.j0_2
                return holder.H
            }
        }
    }
}
