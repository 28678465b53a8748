/*
 * Builds the profiles screen from two view models: screen-wide state and saved notifications come
 * from BottomNavigationViewModel, while the profile list, loading flag and errors come from
 * ProfilesViewModel, which Hilt supplies unless a caller passes one. Both are collected with
 * lifecycle awareness, so the screen recomposes on each new value. A pending notification response
 * becomes a success popup and is then cleared on the shared model. The layout goes through
 * ReadOnlyTextFieldDecoration, whose content slot receives padding that is forwarded to
 * ProfilesContent together with both states.
 */
package app.profile.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.ui2.ReadOnlyTextFieldDecoration
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlinx.coroutines.flow.update

/**
 * The opt-in is required because rememberPullRefreshState belongs to the experimental material
 * pull-refresh API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfilesScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    model: BottomNavigationViewModel,
    profilesViewModel: ProfilesViewModel = hiltViewModel(),
) {

    val state by model.state.collectAsStateWithLifecycle()
    val viewModel_state by profilesViewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Kept as a State holder rather than delegated; its value is read only when ProfilesContent is
    // built.
    val savedNotificationsState = model.savedNotifications.collectAsStateWithLifecycle()
    val isRefreshing = viewModel_state.isLoading
    // The indicator follows isLoading, and a pull calls refresh, which sets isLoading to true
    // until the fetch answers.
    val pullRefreshState = rememberPullRefreshState(viewModel_state.isLoading, profilesViewModel::refresh)

    // Runs once each time the screen enters composition: refetches, so a profile added or edited
    // meanwhile shows.
    LaunchedEffect(Unit) {
        ProfilesScreenEffect(profilesViewModel)
    }
    // Checked on every recomposition; the message is shown and clearError is called on the shared
    // model in the same pass.
    if (state.notificationResponse != null) {
        successState.showMessage(state.notificationResponse ?: "")
        model.clearError()
    }
    ReadOnlyTextFieldDecoration(
        topBar = { ProfilesScreenContent(navController) },
        bottomBar = { ProfilesScreenBody(navController, model.state.collectAsStateWithLifecycle()) }) {
        ProfilesContent(
            errorState = errorState,
            viewModel = profilesViewModel,
            refreshAction = pullRefreshState,
            navController = navController,
            state = viewModel_state,
            nstate = savedNotificationsState.value,
            model = model,
            bottomNavState = state,
            padding = it,
        )
    }
}
