/*
 * Suspend effect that, when run, only pops navController's back stack and ignores its
 * CoroutineScope argument.
 */
package app.subscription

class OrderDetailsEffect(private val navController: androidx.navigation.NavController) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(it: kotlinx.coroutines.CoroutineScope) {
        navController.popBackStack()
    }
}
