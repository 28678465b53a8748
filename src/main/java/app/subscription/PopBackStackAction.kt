/*
 * Pops the captured NavController's back stack when invoked and ignores the Boolean result.
 */
package app.subscription

import androidx.navigation.NavController

class PopBackStackAction(private val capture0: NavController) : () -> Unit {
    override fun invoke() {
        capture0.popBackStack()
    }
}
