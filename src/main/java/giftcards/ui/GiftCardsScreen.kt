/*
 * Builds the gift cards screen from the view model's state flow. It shows a loading scaffold with
 * a title bar, an action header and a two-column card list, plus an activation code sheet and a
 * deactivation confirm dialog driven by flags in the state. State is collected in a
 * lifecycle-aware way, the list is fetched once on first composition, and the error and success
 * flags start popup effects. User actions go straight to view model methods, which update the
 * state and so recompose this screen.
 */
package giftcards.ui

import account.ui.showCodeSheet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.calendar.ui.PopupState
import e8.ComposeModifiers
import e8.Holder
import app.ui2.ConfirmDialog
import app.R
import app.ui.common.LoadingScaffold
import checkout.model.GiftCardListItem
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * Wraps LoadingScaffold so the header always renders directly before the content inside a single
 * content slot. isLoading is passed through unchanged.
 */
@Composable
fun GiftCardsScaffold(
    isLoading: Boolean,
    topBar: @Composable () -> Unit,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    LoadingScaffold(
        isLoading = isLoading,
        topBar = { topBar() },
        content = {
            header()
            content()
        }
    )
}

@Composable
fun GiftCardsScreen(
    navController: NavHostController,
    errorState: PopupState,
    successState: PopupState,
    giftCardsViewModel: GiftCardsViewModel = hiltViewModel(),
) {
    val uiState by giftCardsViewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the fetch runs once when the screen first enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        giftCardsViewModel.fetchGiftCards()
    }

    // The effect exists only while isError is true. If the flag turns false, the effect leaves
    // composition and its coroutine is cancelled.
    if (uiState.isError) {
        // rememberUpdatedState gives the effect a state that follows the latest uiState, so it
        // sees current values even though it is keyed only on errorState.
        LaunchedEffect(errorState, block = GiftCardsLoadEffect(errorState, giftCardsViewModel, rememberUpdatedState(uiState)))
    }

    if (uiState.isSuccess) {
        // Reads apiMessage when the effect launches, and a null message is shown as an empty
        // string.
        LaunchedEffect(successState) {
            successState.showMessage(uiState.apiMessage.orEmpty())
        }
    }

    // The list gets onDeactivateClick, so a card's deactivate action only opens the confirm
    // dialog. The actual call waits for the dialog's onConfirm.
    GiftCardsScaffold(
        isLoading = uiState.isLoading,
        topBar = {
            TitleBarContent(navController)()
        },
        header = {
            GiftCardsActions(viewModel = giftCardsViewModel, navController = navController)
        },
        content = {
            GiftCardsListContent(uiState.giftCards, giftCardsViewModel::onDeactivateClick)
        }
    )

    // Dismissing the sheet calls onModalView, which toggles showModal. While the sheet is showing,
    // that toggle closes it.
    if (uiState.showModal) {
        showCodeSheet(
            code = uiState.code,
            isCodeValid = uiState.isCodeValid,
            isLoading = uiState.isModalLoading,
            onDismiss = giftCardsViewModel::onModalView,
            onCodeChange = giftCardsViewModel::updateCode,
            onConfirm = giftCardsViewModel::onActivateGiftCard,
        )
    }

    // Always composed, with visibility driven by showDialog. Confirming deactivates the card id
    // that onDeactivateClick stored.
    ConfirmDialog(
        show = uiState.showDialog,
        onDismiss = giftCardsViewModel::onDismissDialog,
        onConfirm = giftCardsViewModel::onGiftCardDeactivate,
        confirmText = stringResource(R.string.account_deactivate_cancel_btn),
        titleText = stringResource(R.string.account_flow_deactivate_title),
        bodyText = stringResource(R.string.account_flow_deactivate_description),
    )
}

/**
 * Places a divider, a bold section title and a fixed two-column grid below the header.
 */
@Composable
fun GiftCardsListContent(
    giftCards: Holder<List<GiftCardListItem>>,
    onDeactivateClick: (Int) -> Unit,
) {
    Spacer(modifier = ComposeModifiers.sectionSpacing)
    Divider()
    Spacer(modifier = ComposeModifiers.sectionSpacing)
    Text(
        text = stringResource(R.string.giftcards_your_giftcards),
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.SlateGray,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
        style = ThemeDefaults.defaults.titleLarge,
    )
    Spacer(modifier = ComposeModifiers.sectionSpacing)
    // Grid has a bounded height and does not scroll by itself
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.heightIn(max = 1000.dp),
        verticalArrangement = Arrangement.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        userScrollEnabled = false,
    ) {
        // GridContent's result is invoked with this grid scope to emit the card items.
        GridContent(giftCards, onDeactivateClick)(this)
    }
}
