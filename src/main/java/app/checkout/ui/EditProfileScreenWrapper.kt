package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.updateChangedFlags
import app.calendar.ui.PopupState
import j2.k_2

@Composable
fun EditProfileScreenWrapper(
    navController: k_2,
    onError: PopupState,
    onSuccess: PopupState,
    viewModel: EditProfileViewModel2,
    profileId: Int?,
    changedKey: Int,
) {
    // Sets the lowest bit of changedKey before updateChangedFlags. All other arguments pass
    // through unchanged.
    EditProfileScreen(
        navController = navController,
        onError = onError,
        onSuccess = onSuccess,
        viewModel = viewModel,
        profileId = profileId,
        changedKey = updateChangedFlags(changedKey or 1)
    )
}
