/*
 * Draws the card form and drives it from NewCardScreenViewModel's state flow: the text fields
 * write their changes back into mutableState through update, and the screen redraws from the
 * collected uiState. On entry, and again whenever the card id changes, the form sets isLoading and
 * then loads either the data for a new card or the card to edit. The error and success flags each
 * start a one-off effect. The save button launches NewCardScreenEffect in the screen's coroutine
 * scope, with a Stripe client built from the publishable key that was loaded.
 */
package app.cards

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.ui.appbar.CenteredTopAppBar
import app.ui2.LoadingScaffold
import com.stripe.android.Stripe
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The card form. An empty [lastUsedCardId] adds a card: its number, expiry and CVC go into the
 * card widget, which Stripe tokenises with the server's publishable key. Any other id edits that
 * card's nickname, holder name and address.
 */
@Composable
fun NewCardScreen(
    navigator: NavController,
    cardNumberField: PopupState,
    expiryField: PopupState,
    lastUsedCardId: String?,
    viewModel: NewCardScreenViewModel
) {
    // Collected as State so the one-off effects below can read the latest value later, not the
    // snapshot taken at this composition.
    val state = viewModel.uiState.collectAsState()
    val uiState = state.value
    // A null id and an empty id both mean a new card.
    val isNew = lastUsedCardId.isNullOrEmpty()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Keyed on the id, so the load runs once on entry and runs again only if another card id
    // arrives. It does not rerun on recomposition.
    LaunchedEffect(lastUsedCardId) {
        viewModel.mutableState.update { it.copy(isLoading = true) }
        // The !! holds because isNew is false here, so the id is neither null nor empty.
        if (isNew) viewModel.getCreateCard() else GetEditCardSuspend(viewModel, lastUsedCardId!!)()
    }
    // The effect enters composition when isError turns true and runs once. It runs again only
    // after the flag has gone false and then come back true.
    if (uiState.isError) LaunchedEffect(Unit) { NewCardNumberEffect(cardNumberField, viewModel, state) }
    // Works the same way for isSuccess: one run each time the flag turns true.
    if (uiState.isSuccess) LaunchedEffect(Unit) { NewCardSubmitEffect(expiryField, viewModel, navigator, state) }
    // A fresh Stripe client is built on each tap from the key loaded at that moment. The trailing
    // Unit makes the lambda return Unit instead of the launched Job, so it fits TextButton's
    // onClick.
    val onSave = {
        val key = uiState.creditCardDetails.value?.stripePublishableKey.orEmpty()
        scope.launch { NewCardScreenEffect(viewModel, lastUsedCardId, Stripe(context, key)) }
        Unit
    }
    // LoadingScaffold takes uiState.isLoading, which the load effect above sets before fetching.
    LoadingScaffold(
        isLoading = uiState.isLoading,
        topBar = {
            CenteredTopAppBar(R.string.card_2, NavigateUpAction(navigator), actions = {
                // A new card can be saved only once the widget holds a valid card.
                TextButton(onSave, enabled = !uiState.isLoading && (!isNew || uiState.hasEnteredCard)) { Text(stringResource(R.string.save)) }
            })
        },
        content = {
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                // The nickname field is shown both when adding a card and when editing one.
                CardTextField(R.string.card_nickname, uiState.customName) { v -> viewModel.mutableState.update { it.copy(customName = v) } }
                if (isNew) {
                    // remember keeps one CardsStateSetter across recompositions and makes a new
                    // one only if the view model changes.
                    val onCard = remember(viewModel) { CardsStateSetter(viewModel) }
                    // The call returns a function, which is invoked straight away to draw the card
                    // widget.
                    CardFormContent(onCard, true, uiState.enteredCard.value)()
                } else {
                    // The holder name and address fields appear only when editing. Each one writes
                    // its own field of the state.
                    CardTextField(R.string.name_on_card, uiState.nameOnCard) { v -> viewModel.mutableState.update { it.copy(nameOnCard = v) } }
                    CardTextField(R.string.card_address, uiState.address1) { v -> viewModel.mutableState.update { it.copy(address1 = v) } }
                    CardTextField(R.string.address_line_2, uiState.address2) { v -> viewModel.mutableState.update { it.copy(address2 = v) } }
                    CardTextField(R.string.city, uiState.city) { v -> viewModel.mutableState.update { it.copy(city = v) } }
                    CardTextField(R.string.postal_code, uiState.postalCode) { v -> viewModel.mutableState.update { it.copy(postalCode = v) } }
                }
            }
        }
    )
}

/**
 * One full-width, single-line outlined field whose label is read from a string resource.
 */
@Composable
private fun CardTextField(@StringRes label: Int, value: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) }, singleLine = true)
}
