package app.subscription

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import compose.theme.ColorPalette

/** The agreement card's texts, then the simplified notice. */
@Composable
fun ColumnScope.SubscriptionAgreementsCardContent() {
    OutlinedCardTextLambda(ColorPalette.Green, R.string.subscription_agreement)(this)
    OutlinedCardContent()
}

/**
 * The subscribe button: with pending orders it asks first whether to subscribe them too (the
 * dialog), without them it subscribes at once.
 */
@Composable
fun SubscriptionAgreementsContent(state: SubscriptionAgreementsUiState, viewModel: SubscriptionAgreementsViewModel, navController: NavController) {
    OutlinedButton(
        onClick = { if (state.hasPendingOrdersForSubscription) viewModel.toggleAgreement() else viewModel.onSubscribe() },
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
        enabled = !state.isLoading,
    ) {
        Text(stringResource(2131820629), color = ColorPalette.Green)
    }
}
