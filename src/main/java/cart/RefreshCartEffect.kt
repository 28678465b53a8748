/*
 * Effect body that only asks the cart view model to set loading.
 */
package cart

import kotlinx.coroutines.CoroutineScope

class RefreshCartEffect(
    private val cartViewModel: CartViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        cartViewModel.setLoading()
    }
}
