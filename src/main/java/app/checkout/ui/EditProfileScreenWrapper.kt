/*
 * Runs EditProfileScreen inside a composable lambda, which is invoked directly with the current
 * composer and a changed-flags value. changedKey has its lowest bit forced on before
 * updateChangedFlags, so 4 becomes 5. The file-level suppression allows these internal Compose
 * runtime references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.checkout.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.updateChangedFlags
import app.calendar.ui.PopupState
import androidx.navigation.NavController

@Composable
fun EditProfileScreenWrapper(
    navController: NavController,
    onError: PopupState,
    onSuccess: PopupState,
    viewModel: EditProfileViewModel2,
    profileId: Int?,
    changedKey: Int,
) {
    val content: @Composable () -> Unit = {
    EditProfileScreen(
        navController = navController,
        errorState = onError,
        successState = onSuccess,
        viewModel = viewModel,
        profileId = profileId,
    )
    }
    (content as Function2<Composer, Int, Unit>).invoke(currentComposer, updateChangedFlags(changedKey or 1))
}
