/*
 * Renders one of two composable blocks by kind. Kind 0 draws a centred top app bar with the
 * procedure title string, passes the captured String as its args and pops the NavController on
 * back. Any other kind draws the login fields from the current LoginUiState, wiring dismissal and
 * sign-in to the LoginViewModel.
 */
package app.subscription

import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui.appbar.CenteredTopAppBar
import app.R
import app.login.LoginFields
import app.login.LoginUiState
import app.login.LoginViewModel

class ComposeButtonLambda(private val kind: Int, private val capture0: Any, private val capture1: Any) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                CenteredTopAppBar(
                    R.string.procedure_title,
                    onBack = PopBackStackAction(capture1 as NavController),
                    args = arrayOf(capture0 as String)
                )
            }
            else -> {
                val c1 = capture1 as State<LoginUiState>
                // Every argument reads c1.value during composition, so the fields recompose when
                // the login state changes; a null errorMessage is shown as an empty string.
                LoginFields(
                    isModalError = c1.value.isModalError,
                    isError = c1.value.isError,
                    onDismissRequest = (capture0 as LoginViewModel)::onDialogClose,
                    errorMessage = c1.value.errorMessage ?: "",
                    isLoading = c1.value.isLoading,
                    onSignIn = (capture0 as LoginViewModel)::login
                )
            }
        }
    }
}
