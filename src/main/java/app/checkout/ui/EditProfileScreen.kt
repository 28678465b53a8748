/*
 * Builds the edit-profile screen from the ViewModel's uiState flow, which is collected as Compose
 * state so that each update recomposes the top bar and the body. An effect keyed on the profile
 * runs against the ViewModel, and the system back action pops the navigation stack.
 */
package app.checkout.ui

import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState

@Composable
fun EditProfileScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    viewModel: EditProfileViewModel2 = hiltViewModel(),
    profileId: Int?
) {

    // single source of truth: ViewModel.uiState
    val uiState = viewModel.uiState.collectAsState()

    // This effect restarts only when profileId changes, and the previous run is cancelled first.
    LaunchedEffect(key1 = profileId) {
        EditProfileEffectLambda(profileId, viewModel)(this)
    }

    BackHandler {
        navController.popBackStack()
    }

    Scaffold(
        modifier = Modifier,
        topBar = {
            EditProfileSectionLambda(uiState, navController)()
        }
    ) {
        // it is the Scaffold's inner padding, passed on to the body.
        EditProfileScaffoldContent(viewModel, uiState, errorState, successState, navController)(it)
    }
}
