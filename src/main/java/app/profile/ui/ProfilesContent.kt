/*
 * Draws the children profiles screen from a ProfilesUiState the caller collects and passes in, and
 * sends each user choice back to ProfilesViewModel. A card tap navigates to the edit route with
 * the child's id, and the school-info tap calls selectProfile with that child. The delete dialog
 * appears only while showDeleteDialog is set and a selectedProfile exists. Confirming calls
 * deleteProfile with that profile's id, while dismissing or cancelling calls selectProfile(null).
 * Errors go out through errorState, and the caller's PullRefreshState drives the refresh gesture
 * and indicator.
 */
package app.profile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.bottomnav.BottomNavUiState
import app.calendar.ui.PopupState
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

/** List of the children profiles: a card per child, a tap edits, the school icon asks to delete. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ProfilesContent(
    errorState: PopupState,
    viewModel: ProfilesViewModel,
    refreshAction: PullRefreshState,
    navController: NavController,
    state: ProfilesUiState,
    nstate: String,
    model: BottomNavigationViewModel,
    bottomNavState: BottomNavUiState,
    padding: PaddingValues = PaddingValues(),
) {
    // Keyed on both values, so the message is shown again whenever the error flag or the response
    // text changes; a null response is passed on as "".
    LaunchedEffect(state.isError, state.apiResponse) {
        if (state.isError) errorState.showMessage(state.apiResponse ?: "")
    }
    // The caller's padding is applied before pullRefresh, so the list and the indicator both sit
    // inside that padding.
    Box(modifier = Modifier.fillMaxSize().padding(padding).pullRefresh(refreshAction)) {
        // When showProfilesList is false, the Box holds only the refresh indicator.
        if (state.showProfilesList) {
            LazyColumn(
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.fillMaxSize(),
            ) {
                // The rows have no key, so they are tracked by position; deleting one child shifts
                // every row after it.
                items(state.profilesList) { child ->
                    ProfileCard(
                        iconRes = R.drawable.child,
                        onClick = { navController.navigate("EDIT_PROFILE_SCREEN/${child.id}") },
                        onSchoolInfoClick = { viewModel.selectProfile(child) },
                        childName = child.firstName,
                        gradeRes = R.string.grade_teacher,
                        gradeName = child.gradeTeacher,
                        titleRes = R.string.school,
                        schoolName = child.schoolName,
                        containerColor = Color.White,
                    )
                }
            }
        }
        // Declared after the list so it draws above it, at the top centre; it shows while
        // state.isLoading is true.
        PullRefreshIndicator(state.isLoading, refreshAction, Modifier.align(Alignment.TopCenter))
    }
    // Copied into a local val so it can be smart-cast to non-null inside the dialog's lambdas,
    // which a plain property read may not allow.
    val selected = state.selectedProfile
    // Both conditions are required; the flag alone, with no selected profile, shows no dialog.
    if (state.showDeleteDialog && selected != null) {
        AlertDialog(
            onDismissRequest = { viewModel.selectProfile(null) },
            text = { Text(stringResource(R.string.are_you_sure_to_delete)) },
            confirmButton = {
                TextButton(onClick = { viewModel.deleteProfile(selected.id) }) { Text(stringResource(R.string.delete)) }
            },
            dismissButton = {
                TextButton(onClick = { viewModel.selectProfile(null) }) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
}
