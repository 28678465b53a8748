package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.R
import app.ui2.ConfirmDialog

data class SubscriptionSnackbar(
    private val couponState: State<SubscriptionUiState>,
    private val router: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The button is composed only while no modal is open, and it is never loading.
        // Pressing it navigates up.
        if (!couponState.value.showModal) 
        ConfirmDialog(
            isLoading = false,
            confirm = { router.navigateUp() },
            textRes = R.string.subscription_snackbar
        )
    }
}
