/*
 * Composes the subscription-agreements screen: the state flow is collected with lifecycle
 * awareness, the Scaffold takes its top bar and content from helper lambdas, and a confirmation
 * dialog is composed alongside, with its visibility following showDialog.
 */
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
import androidx.compose.ui.graphics.Color
import app.ui2.ConfirmDialog
import compose.theme.ColorPalette.LightGray as DividerColor

@Composable
fun SubscriptionAgreementsCard(
    modifier: Modifier
) {
    // The card border reuses the divider color.
    OutlinedCard(
        modifier = modifier,
        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, DividerColor),
        content = { SubscriptionAgreementsCardContent() },
    )
}

@Composable
fun SubscriptionAgreementsScreen(
    navController: NavController,
    viewModel: SubscriptionAgreementsViewModel = hiltViewModel(),
) {
    val uiState = viewModel.state.collectAsStateWithLifecycle()
    // The navigation effect enters composition only once both flags are true; keyed on Unit, it
    // runs once while they stay true and is cancelled if either turns false.
    if (uiState.value.onSubscriptionChanged && uiState.value.subscriptionWithOrdersDone) {
        LaunchedEffect(Unit) { SubscriptionAgreementsEffect(navController)() }
    }
    Scaffold(
        topBar = { ScreenScaffoldLambda(navController)() },
        content = ScaffoldContentLambda(viewModel, uiState, navController),
    )
    val showDialog = uiState.value.showDialog
    // Dismissing only toggles the agreement, while confirming toggles it and then starts the
    // subscribe-with-orders request.
    ConfirmDialog(
        show = showDialog,
        onDismiss = viewModel::toggleAgreement,
        onConfirm = { viewModel.toggleAgreement(); viewModel.onSubscribeWithOrders() },
        titleText = stringResource(2131821488),
        bodyText = stringResource(2131821034),
        confirmText = stringResource(2131821490),
        cancelText = stringResource(2131820979),
    )
}
