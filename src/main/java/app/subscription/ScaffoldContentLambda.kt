/*
 * Returns the Scaffold content lambda for the subscription-agreements screen, placing the
 * agreements card as a fixed, non-scrolling header inside ScreenContainer with the Scaffold's
 * padding, and the state-driven content below it.
 */
package app.subscription

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.ui.components.ScreenContainer

fun ScaffoldContentLambda(
    viewModel: SubscriptionAgreementsViewModel,
    uiState: State<SubscriptionAgreementsUiState>,
    navController: NavController,
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    ScreenContainer(
        scrollable = false,
        paddingValues = paddingValues,
        header = { SubscriptionAgreementsCard(Modifier.fillMaxWidth()) },
    ) {
        // State is read here, inside the lambda, so each recomposition sees the latest value.
        SubscriptionAgreementsContent(
            uiState.value,
            viewModel,
            navController
        )
    }
}
