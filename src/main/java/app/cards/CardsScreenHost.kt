/*
 * Hosts the cards screen: it collects the view model's UI state, triggers a first load, shows
 * error and success popups when their flags are set, and renders a loading scaffold plus two
 * confirm dialogs. The dialogs' confirm buttons call view model actions that read selectedCardId
 * and do nothing while it is null, so a card must be selected first. showCardList wraps one card's
 * content in a bordered white card.
 */
package app.cards

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ShapeDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.rememberUpdatedState
import app.ui2.ConfirmDialog
import app.ui2.LoadingScaffold
import app.calendar.ui.PopupState
import app.ui.theme.BorderColor

@Composable
fun showCardsScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    viewModel: CardListViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // Keyed on Unit, so loading runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadCards()
    }
    if (uiState.isError) {
        // This effect exists only while isError is true; resetStatus clears the flag, which
        // removes the effect so the message is not shown again. A null message is shown as an
        // empty string.
        LaunchedEffect(errorState) {
            errorState.showMessage(uiState.errorMessage ?: "")
            viewModel.resetStatus()
        }
    }
    if (uiState.isSuccess) {
        // Same pattern as the error popup, driven by isSuccess and apiMessage.
        LaunchedEffect(successState) {
            successState.showMessage(uiState.apiMessage ?: "")
            viewModel.resetStatus()
        }
    }
    LoadingScaffold(
        isLoading = uiState.isLoading,
        topBar = { CardsScreenScaffold(navController) },
        content = { PageListLayout(rememberUpdatedState(uiState), viewModel, navController)(PaddingValues(0.dp)) }
    )
    ConfirmDialog(
        show = uiState.showDeleteDialog,
        onDismiss = { viewModel.updateFilter(null) },
        onConfirm = viewModel::deleteCard,
        titleText = "",
        bodyText = stringResource(2131820708),
        confirmText = stringResource(2131821490),
        cancelText = stringResource(2131820979)
    )
    ConfirmDialog(
        show = uiState.showSetDefaultDialog,
        onDismiss = { viewModel.updateSearchText(null) },
        onConfirm = { viewModel.setDefaultCard() },
        titleText = "",
        bodyText = stringResource(2131820635),
        confirmText = stringResource(2131821490),
        cancelText = stringResource(2131820979)
    )
}

@Composable
fun showCardList(
    cardMask: app.checkout.model.Card,
    onEdit: () -> Unit,
    onDeleteCard: () -> Unit,
    onSetDefault: (Boolean) -> Unit
) {
    // The 12dp side and 16dp top insets space stacked cards apart, and the 1dp border outlines
    // each one on the white fill.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp),
        shape = ShapeDefaults.Small,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, BorderColor)
    ) {
        PaymentCardContent(cardMask, onEdit, onDeleteCard, onSetDefault)
    }
}
