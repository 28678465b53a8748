/*
 * Builds the cart screen from the cart view model and the shared bottom-navigation view model,
 * passing their collected states into a scaffold with a top bar, a stepper bottom bar and a body.
 * Effects apply the initial tab once, refresh the navigation selection, and load account info.
 * Notification and error messages go to the given popup states, and the matching view model's
 * clearError is called after each one. CartTabContent draws the tab row with an optional
 * organisation-type panel beneath it.
 */
package cart

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.orderstatus.FocusState
import app.calendar.ui.organisationTypeContent
import e8.CheckedState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

@Composable
fun CartScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    refreshScreenState: CheckedState,
    selectedTabIndex: Int,
    bottomNavigationViewModel: BottomNavigationViewModel,
    viewModel: CartViewModel = hiltViewModel(),
) {
    val vm = viewModel
    val uiState by vm.uiState.collectAsState()
    val bottomNavUiState by bottomNavigationViewModel.state.collectAsState()
    val savedNotifications by bottomNavigationViewModel.savedNotifications.collectAsState()

    // -1 means the requested initial tab has already been applied
    var tabIndex by rememberSaveable { mutableIntStateOf(selectedTabIndex) }
    // After the effect sets tabIndex to -1 this branch leaves composition, and rememberSaveable
    // keeps -1 across recreation such as rotation, so the initial tab is applied only once.
    if (tabIndex != -1) {
        LaunchedEffect(Unit) {
            // selectedTabIndex must be a valid CartTab ordinal or this lookup throws.
            vm.selectTab(CartTab.entries[tabIndex])
            tabIndex = -1
        }
    }

    if (refreshScreenState.checkedState.value) {
        LaunchedEffect(Unit) { bottomNavigationViewModel.updateSelection() }
    }

    with(bottomNavUiState) {
        // This runs directly during composition rather than in an effect, so it runs again on
        // every recomposition while notificationResponse is non-null.
        if (notificationResponse != null) {
            successState.showMessage(notificationResponse ?: "")
            bottomNavigationViewModel.clearError()
        }
    }

    Scaffold(
        topBar = { CartTopBarContent(vm.uiState.collectAsState(), vm) },
        bottomBar = { CartStepperContent(bottomNavigationViewModel.state.collectAsState(), navController) },
    ) { paddingValues ->
        CartScreenContent(
            navController, errorState, refreshScreenState, vm, vm.uiState.collectAsState(), bottomNavigationViewModel.state.collectAsState(),
            bottomNavigationViewModel.savedNotifications.collectAsState(), bottomNavigationViewModel, paddingValues,
        )
    }

    LaunchedEffect(Unit) { vm.accountInfoCoroutine() }
    with(uiState) {
        // The effect starts when isError becomes true, and it reads errorMessage from the state
        // current at that moment.
        if (isError) LaunchedEffect(errorState) {
            errorState.showMessage(uiState.errorMessage ?: "")
            vm.clearError()
        }
    }
}

@Composable
fun CartTabContent(
    tabSelected: CartTab,
    showModal: Boolean,
    onSelectOrganisationType: FocusState,
    onTabSelected: (CartTab) -> Unit,
) {
    Column {
        // The indicator is placed from tabPositions at the selected ordinal, so the tab order must
        // match the CartTab entry order, which CartTabsLambda follows.
        TabRow(
            selectedTabIndex = tabSelected.ordinal,
            containerColor = Color.White,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(Modifier.tabIndicatorOffset(tabPositions[tabSelected.ordinal]))
            },
            tabs = { CartTabsLambda(tabSelected, onTabSelected) },
        )
        if (showModal) {
            organisationTypeContent(
                onSelectOrganisationType,
            )
        }
    }
}
