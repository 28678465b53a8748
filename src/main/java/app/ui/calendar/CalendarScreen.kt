/*
 * Builds the calendar screen from two sources of state: the shared bottom-navigation model and the
 * calendar host view model, whose flows are collected as Compose state. Notification permission is
 * held in remembered state, seeded from the OS version and the current grant, and updated by the
 * launcher callback. One-off effects run initialisation, push-token setup, resets, error popups
 * and event refreshes. The Scaffold passes the same flows to the top filter bar, the bottom status
 * bar and the main content.
 */
package app.ui.calendar

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import e8.CheckedState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import android.os.Build

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CalendarScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    refreshScreenState: CheckedState,
    model: BottomNavigationViewModel,
    viewModel: CalendarScreenHost = hiltViewModel()
) {
    val sharedUiState by model.state.collectAsState()
    val uiState by viewModel.viewModelState.collectAsState()
    val sharedState by model.savedNotifications.collectAsState()
    val calendarState = viewModel.viewModelState.collectAsState()
    val sharedNavState = model.state.collectAsState()

    val context = LocalContext.current

    // Below Android 13 (TIRAMISU), posting notifications needs no runtime grant, so it counts as
    // granted. Because of remember, the check runs only when this call first enters composition.
    val hasPermission = remember {
        mutableStateOf(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                    || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        )
    }

    // The result is written into hasPermission, so a grant recomposes the screen into the refresh
    // branch further down.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        hasPermission.value = isGranted
    }

    // The indicator shows while uiState.isLoading is true, and a pull calls onStart on the host.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = uiState.isLoading,
        onRefresh = viewModel::onStart
    )

    // The flag is cleared during composition, so each raise of it triggers the reset once. The
    // effect starts when this branch enters composition.
    if (refreshScreenState.checkedState.value) {
        refreshScreenState.checkedState.value = false
        LaunchedEffect(Unit) {
            CalendarScreenResetEffect(viewModel, model)()
        }
    }

    // The message is shown as a success popup and then cleared on the model, so later
    // recompositions do not show it again.
    sharedUiState.notificationResponse?.let { message ->
        successState.showMessage(message)
        model.clearError()
    }

    LaunchedEffect(Unit) { CalendarScreenInitEffect(viewModel, model)() }
    LaunchedEffect(Unit) { CalendarScreenPushTokenEffect(viewModel)() }

    //error handling
    if (uiState.isError) {
        // The effect is keyed on errorState, so while the error persists it restarts only if a
        // different PopupState is passed in. After the popup, events are reloaded without forcing.
        LaunchedEffect(errorState) {
            CalendarScreenErrorEffect(errorState, viewModel, navController, calendarState)()
            viewModel.refreshEvents(selectWeek = uiState.isWeekMode, forceRefresh = false)
        }
    }

    if (sharedUiState.isError) {
        LaunchedEffect(errorState) {
            // Loading is switched off before the shared error message is shown.
            model.setLoading(false)
            CalendarScreenMessageEffect(errorState, viewModel, navController, model, sharedNavState, calendarState)()
        }
    }

    //Handle Permission Handling
    if (hasPermission.value) {
        // Once permission is granted, events are loaded with forceRefresh set to true, in the
        // current week or month mode.
        LaunchedEffect(Unit) {
            viewModel.refreshEvents(selectWeek = uiState.isWeekMode, forceRefresh = true)
        }
    } else {
        LaunchedEffect(Unit) {
            CalendarScreenNotificationPermissionEffect(permissionLauncher)()
        }
    }

    Scaffold(
        topBar = { CalendarOrderFilterContent(viewModel.viewModelState.collectAsState(), viewModel) },
        bottomBar = { CalendarStatusContent(navController, model.state.collectAsState()) },
    ) { padding ->
        CalendarScreenContent(pullRefreshState, model, viewModel.viewModelState.collectAsState(), viewModel, navController, model.state.collectAsState(), model.savedNotifications.collectAsState())(padding, currentComposer, 0)
    }

}
