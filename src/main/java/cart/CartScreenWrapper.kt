/*
 * Passes every argument unchanged and in the same order to CartScreen, including the two separate
 * ItemSheetActions values for sheets and cart, the starting tab index and both view models.
 */
package cart

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.calendar.ui.PopupState as ItemSheetActions
import e8.CheckedState as SharedScreenState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

@Composable
fun CartScreenWrapper(
    navController: NavController,
    sheetActions: ItemSheetActions,
    cartActions: ItemSheetActions,
    sharedScreenState: SharedScreenState,
    initialTab: Int,
    bottomNavViewModel: BottomNavigationViewModel,
    cartViewModel: CartViewModel,
) {
    CartScreen(
        navController,
        sheetActions,
        cartActions,
        sharedScreenState,
        initialTab,
        bottomNavViewModel,
        cartViewModel,
    )
}
