/*
 * Stores untyped arguments, and on invoke draws organisationSelector when kind is 0 or
 * distributionReportsScreen for any other kind.
 */
package app.ui

import androidx.compose.runtime.Composable
import e8.Holder
import app.reports.distributionReportsScreen
import app.report2.DistributionSelectedItem

class ThemedContent(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val enabled: Boolean,
    val flags: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // These casts act as both type checks and smart casts, and mismatched arguments
                // throw ClassCastException; the function-type casts check only the function's
                // arity interface, not its parameter types.
                first as String
                second as DistributionSelectedItem
                third as () -> Unit
                organisationSelector(first, second, enabled, third)
            }
            else -> {
                first as Holder<*>
                second as () -> Unit
                third as (Any?) -> Unit
                distributionReportsScreen(first, second, third, enabled)
            }
        }
    }
}
