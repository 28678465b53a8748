/*
 * Shows the sign-up form and reacts to changes in the view model's state. The form sits inside a
 * scaffold, and its confirm dialog calls onSignUp. Three state changes lead to navigation. When
 * isSuccess is set, the screen goes to the main route. When a staff form is emitted, it is sent to
 * the staff sign-up route. When the error dialog is closed and redirectToLogin is set, the screen
 * goes to login. Two asset web-view sheets and the error dialog are shown or hidden by flags in
 * the same state.
 */
package app.signup

import android.net.Uri
import androidx.compose.material3.Scaffold
import com.google.gson.Gson
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.calendar.ui.AssetWebViewSheet
import app.nav.screens.CalendarNavigateLambda
import app.nav.screens.NavigateWithOptions
import app.ui2.ConfirmDialog
import app.ui2.NumericFieldLayout

@Composable
fun SignUpScreen(navController: NavController, viewModel: SignUpViewModel = hiltViewModel()) {
    // Reading the collected State through .value makes the composables below recompose whenever
    // the view model emits a new SignUpUiState.
    val uiState = viewModel.uiState.collectAsState()
    Scaffold(topBar = { TitleContent(navController) },
        content = { innerPadding ->
            NumericFieldLayout(
                padding = innerPadding,
                content = { SignUpContent(viewModel, uiState) }) {
                val dialogTitleId = R.string.confirm_registration
                // The remember call keeps one confirm lambda across recompositions. The button
                // stays disabled until both the allergen and terms flags are true.
                ConfirmDialog(
                    isLoading = uiState.value.isLoading,
                    confirm = remember { { viewModel.onSignUp() } },
                    textRes = dialogTitleId,
                    isEnable = uiState.value.allergensAccepted && uiState.value.termsAccepted
                )
            }
        })
    if (uiState.value.isSuccess) {
        // Keyed on Unit, this runs once while isSuccess stays true. It pops the sign-up entry and
        // then opens the main route.
        LaunchedEffect(Unit) {
            navController.popBackStack()
            navController.navigate("MAIN_ROUTE", NavigateWithOptions.OPTIONS)
        }
    }
    val staffForm = viewModel.staffForm.collectAsState().value
    if (staffForm != null) {
        // Keyed on the form, so a new form runs the effect again. Setting the form back to null
        // first drops this block on the next recomposition, which stops a second navigation.
        // Uri.encode escapes characters in the JSON such as slashes so the payload fits in one
        // route segment.
        LaunchedEffect(staffForm) {
            viewModel.staffForm.value = null
            navController.navigate("staffSignUp/" + Uri.encode(Gson().toJson(staffForm)))
        }
    }
    AssetWebViewSheet(
        expanded = uiState.value.showAllergenDialog,
        dismissible = true,
        title = "allergen.html",
        onDismiss = viewModel::showAllergenDialog
    )
    // Unlike the allergen sheet, the terms sheet is not dismissible. Closing it is left to the
    // view model through showTermsDialog.
    AssetWebViewSheet(
        expanded = uiState.value.showTermsAndConditions,
        dismissible = false,
        title = "terms.html",
        onDismiss = viewModel::showTermsDialog
    )
    // Confirm and dismiss do the same thing. Each clears the error, and a pending login redirect
    // replaces this screen with the login route.
    ConfirmDialog(
        show = uiState.value.isError,
        confirmText = stringResource(R.string.confirm_redirect),
        bodyText = uiState.value.errorMessage.orEmpty(),
        titleText = "",
        onConfirm = {
            viewModel.clearErrors()
            if (uiState.value.redirectToLogin) {
                navController.popBackStack()
                navController.navigate("login", CalendarNavigateLambda.NAVIGATE_TO_ROUTE)
            }
        },
        onDismiss = {
            viewModel.clearErrors()
            if (uiState.value.redirectToLogin) {
                navController.popBackStack()
                navController.navigate("login", CalendarNavigateLambda.NAVIGATE_TO_ROUTE)
            }
        })
}
