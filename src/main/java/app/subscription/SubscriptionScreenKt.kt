package app.subscription

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.shared.ViewModelCallback
import app.ui.common.DividerColor
import app.ui.components.ConfirmationDialog

/**
 * Outlined card with a 1dp border in the divider colour around the agreements content.
 */
@Composable
fun SubscriptionAgreementsCard(
    modifier: Modifier
) {
    OutlinedCard(
        modifier = modifier,
        colors = CardDefaults.outlinedCardColors(containerColor = p0.u_2.d),
        border = BorderStroke(1.dp, DividerColor),
        content = { SubscriptionAgreementsCardContent() },
    )
}

@Composable
fun SubscriptionAgreementsScreen(
    navController: NavController,
    viewModel: SubscriptionAgreementsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The navigation effect enters composition only while both flags are true. Keyed on Unit, it
    // runs once per entry and runs again only if the condition turns false and then true.
    if (uiState.value.onSubscriptionChanged && uiState.value.subscriptionWithOrdersDone) {
        LaunchedEffect(Unit, block = SubscriptionDoneEffect(navController))
    }
    Scaffold(
        topBar = { SubscriptionAgreementsTopBar(navController) },
        content = ScaffoldContentLambda(viewModel, uiState, navController),
    )
    val showDialog = uiState.value.showDialog
    // The dialog is always composed, and show decides whether it is visible. Confirming hides it
    // and starts the subscription update (value 0 above). Dismissing goes through
    // ViewModelCallback 1.
    ConfirmationDialog(
        show = showDialog,
        onDismiss = ViewModelCallback(1, viewModel),
        onConfirm = SubscriptionActionLambda2(0, viewModel),
        title = stringResource(2131821488),
        text = stringResource(2131821034),
        confirmText = stringResource(2131821490),
        dismissText = stringResource(2131820979),
    )
}
