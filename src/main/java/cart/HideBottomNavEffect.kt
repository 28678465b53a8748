/*
 * Effect body that sets the bottom navigation view model's loading flag to false when run.
 */
package cart

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.CoroutineScope

class HideBottomNavEffect(
    private val bottomNavViewModel: BottomNavigationViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        bottomNavViewModel.setLoading(false)
    }
}
