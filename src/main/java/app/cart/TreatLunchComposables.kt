/*
 * Compose UI for the treat-lunch screen: label and picker helpers, and a route joining
 * TreatLunchViewModel2 to CartViewModel. The route collects both states, draws a Scaffold whose
 * top bar shows loading, and passes both view models to TreatLunchScaffoldContent. Effects on
 * entry load a missing default card, hand a known card to the treat view model for payment, clear
 * stale errors, and send an error message to the popup.
 */
package app.cart

import account.ui.LocationModal
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.ui.appbar.CenteredTopAppBar
import app.ui2.CommonReadOnlyTextField
import app.domain.LocationItem
import e8.Holder
import cart.CartViewModel
import compose.theme.ColorPalette
import compose.theme.typography

/**
 * Places a label resource above its value with a 6 dp gap and no container, so the caller's layout
 * arranges the three children.
 */
@Composable
fun LabeledText(label: Int, value: String) {
    Text(
        text = stringResource(label),
        color = ColorPalette.SlateGray,
        style = typography.bodyMedium
    )
    Spacer(modifier = Modifier.height(6.dp))
    Text(
        text = value,
        color = ColorPalette.SlateGray,
        fontWeight = FontWeight.Normal,
        style = typography.bodyLarge
    )

}

/**
 * Draws a read-only field showing the upper-cased showText resource, enabled only when isGiftCard
 * is true, followed by a location search modal.
 */
@Composable
fun TreatList(
    labelText: String,
    onClick: () -> Unit,
    showText: Int,
    modalTitle: Int,
    modalSubtitle: Int,
    onDismiss: () -> Unit,
    onLocationChange: (String) -> Unit,
    location: String,
    list: Holder<List<LocationItem>>,
    onLocationSelected: (LocationItem) -> Unit,
    isLocationEnabled: Boolean,
    isGiftCard: Boolean = true,
    isActive: Boolean = false,
    isExpanded: Boolean = true,
    content: (@Composable () -> Unit)? = null
) {

    CommonReadOnlyTextField(
        labelText, onClick, stringResource(showText).uppercase(),
        enabled = isGiftCard,
        placeholderText = ""
    )
    LocationModal(
        error = stringResource(modalTitle),
        modalSubtitle = stringResource(modalSubtitle),
        searchIcon = "",
        searchText = location,
        isLoadingModalVisible = false,
        onSearch = onDismiss,
        onSearchTextChange = onLocationChange,
        loadLocationModalList = list.value ?: emptyList(),
        onLocationItemClick = onLocationSelected,
        isMenuVisible = isExpanded
    )


}

@Composable
fun TreatLunchRoute(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    cartViewModel: CartViewModel,
    viewModel: TreatLunchViewModel2 = hiltViewModel()
) {
    val cartUiState by cartViewModel.uiState.collectAsState()
    val uiState by viewModel.state.collectAsState()
    val clearErrorsLambda = remember { { viewModel.clearErrors() } }
    val resetCart = remember { viewModel::resetCart }

    Scaffold(
        topBar = {
            CenteredTopAppBar(
                titleRes = R.string.title_order_treat_lunch,
                onBack = { navController.navigateUp() },
                isLoading = uiState.isLoading
            )
        }
    ) { contentPadding ->
        TreatLunchScaffoldContent(
            viewModel.state.collectAsState(),
            viewModel,
            cartViewModel,
            cartViewModel.uiState.collectAsState(),
            contentPadding,
            viewModel::showIndividualModal,
            viewModel::showIndividualModal,
            successState,
            successState,
            navController,
        )
    }

    // Keyed on Unit, this effect starts once per entry into the no-card branch and asks
    // CartViewModel to load the default card.
    if (cartUiState.defaultCard == null) {
        LaunchedEffect(Unit) {
            cartViewModel.getDefaultCard()
        }
    }

    // Once a card arrives, this branch enters composition and its effect runs once: errors are
    // cleared, then the card becomes the treat's payment card.
    if (cartUiState.defaultCard != null) {

        LaunchedEffect(Unit) {
            viewModel.clearErrors()
            viewModel.updateCardPayment(cartUiState.defaultCard)
        }
    }

    // Clears errors left from an earlier visit when the route first composes.
    LaunchedEffect(Unit) {
        viewModel.clearErrors()
    }

    // A refused treat shows its message in the error popup once; clearing the flag drops this
    // branch.
    if (uiState.isError) {
        LaunchedEffect(errorState) {
            // clearErrors runs only after showMessage returns, ending this branch.
            errorState.showMessage(uiState.apiMessage.orEmpty())
            viewModel.clearErrors()
        }
    }
}
