/*
 * Builds the treat-lunch form: recipient selection, amount, anonymity toggle, note, payment card
 * with fee summary, and a confirm dialog in the bottom area. Most fields read from the
 * NewTreatLunchUiState behind uiStateHolder and report edits through TreatLunchViewModel2
 * callbacks, so the screen redraws from view-model state. The payment card comes from a separate
 * CartUiState, whose default card is requested by TreatLunchLoadEffect at the end of this
 * composable. The isSuccess and showSuccessDialog flags start one-shot effects that show a popup
 * message and then pop the navigation back stack.
 */
package app.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import cart.CartUiState
import cart.CartViewModel
import common.SectionSpacer
import app.ui2.ConfirmDialog
import components.CurrencyTextField
import components.ScreenLayout
import components.TextField
import kotlinx.coroutines.flow.update
import app.nav.screens.NavigationHelper
import shared.CardsRow
import app.calendar.ui.PopupState
import theme.AccentColor
import compose.theme.ThemeDefaults
import theme.CheckedTrackColor
import theme.TextColor
import theme.UncheckedTrackColor

@Composable
fun TreatLunchScaffoldContent(
    uiStateHolder: State<NewTreatLunchUiState>,
    treatLunchViewModel: TreatLunchViewModel2,
    cartViewModel: CartViewModel,
    cartStateHolder: State<CartUiState>,
    paddingValues: PaddingValues,
    onIndividualOpen: () -> Unit,
    onBackClick: () -> Unit,
    successPopupState: PopupState,
    checkoutPopupState: PopupState,
    navController: NavController,
) {
    // Read through the state holders so effects see the latest values
    val uiState by uiStateHolder
    // Only the amount section reads cartState, for its defaultCard.
    val cartState by cartStateHolder

    // Form fields go in content, while the result effects and the confirm dialog go in
    // bottomContent.
    ScreenLayout(
        padding = paddingValues,
        content = {
            Spacer(modifier = Modifier.height(16.dp))

            if (uiState.isIndividualInputMode) {
                // In individual input mode the recipient is typed as an email, and the two combo
                // boxes below are not shown.
                TextField(
                    value = uiState.individualEmail,
                    onValueChange = treatLunchViewModel::updateIndividualEmail,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = LocalTextStyle.current.copy(color = TextColor),
                    label = R.string.email_address,
                    singleLine = true,
                )
                Spacer(modifier = Modifier.height(16.dp))
            } else {
                // With no organisation chosen, the combo box gets an empty label instead of null.
                val selectedOrgName = uiState.selectedOrganisation?.text ?: ""
                // Both onOpen and showModal end in showOrgModal, so either path opens the
                // organisation modal.
                BasicComboBox(
                    label = selectedOrgName,
                    placeholder = R.string.treat_lunch_organization,
                    modalTitle = R.string.treat_lunch_organization,
                    onOpen = treatLunchViewModel::showOrgModal,
                    showModal = { treatLunchViewModel.showOrgModal() },
                    modalText = uiState.orgModalInput,
                    onModalTextChange = treatLunchViewModel::updateOrgModalText,
                    list = uiState.organisationList,
                    onSelect = { treatLunchViewModel.updateOrganization(it) },
                    searchLabel = R.string.treat_lunch_search_organization,
                    isModalVisible = uiState.showOrgModal,
                    isReadOnly = false,
                )

                // With no student chosen, the individual combo box gets an empty label.
                val selectedIndividualName = uiState.selectedStudentToBeTreated?.text ?: ""
                // isOrgEmpty is true once an organisation is selected. Passed as enabled, it keeps
                // the individual picker disabled until an organisation is picked.
                val isOrgEmpty = uiState.selectedOrganisation != null
                // Here onOpen goes to the caller's onIndividualOpen, while showModal calls the
                // view model directly. The modal header adds a back row wired to onBackClick.
                BasicComboBox(
                    label = selectedIndividualName,
                    placeholder = R.string.treat_lunch_individual,
                    modalTitle = R.string.treat_lunch_individual,
                    onOpen = onIndividualOpen,
                    showModal = { treatLunchViewModel.showIndividualModal() },
                    modalText = uiState.individualModalInput,
                    onModalTextChange = treatLunchViewModel::updateIndividualModalText,
                    list = uiState.studentsList,
                    onSelect = { treatLunchViewModel.updateIndividual(it) },
                    searchLabel = R.string.treat_lunch_search_individual,
                    isModalVisible = uiState.showIndividualModal,
                    enabled = isOrgEmpty,
                    modalHeaderContent = {
                        BackSearchRow(onBack = onBackClick)
                    }
                )
            }

            CurrencyTextField(
                modifier = Modifier.fillMaxWidth(),
                label = R.string.treat_lunch_amount,
                onValueChange = treatLunchViewModel::updateAmount,
            )

            Spacer(modifier = SectionSpacer)

            // Anonymous Toggle Row
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This column stacks the anonymous label above the switch. The 24 dp spacer after
                // it separates it from the optional name field.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        R.string.treat_lunch_anonymous.asString().uppercase(),
                        color = AccentColor,
                        textAlign = TextAlign.Left,
                        style = ThemeDefaults.defaults.labelSmall,
                    )

                    Spacer(modifier = Modifier.height(12.dp))

                    // The checked state comes only from uiState.isAnonymous, so the switch moves
                    // once the view model updates the state.
                    Switch(
                        checked = uiState.isAnonymous,
                        onCheckedChange = treatLunchViewModel::updateIsAnonymous,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = AccentColor,
                            checkedTrackColor = CheckedTrackColor,
                            uncheckedThumbColor = AccentColor,
                            uncheckedTrackColor = UncheckedTrackColor,
                        ),
                    )

                    Spacer(modifier = Modifier.height(14.dp))
                }

                Spacer(modifier = Modifier.width(24.dp))

                // A donor name is asked for only when the treat is not anonymous. A null donorName
                // shows as empty text.
                if (uiState.isAnonymous.not()) {
                    TextField(
                        value = uiState.donorName ?: "",
                        onValueChange = treatLunchViewModel::updateDonorName,
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = LocalTextStyle.current.copy(color = TextColor),
                        label = R.string.your_name,
                    )
                }
            }

            Spacer(modifier = SectionSpacer)

            TextField(
                value = uiState.note,
                onValueChange = treatLunchViewModel::updateNote,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(154.dp),
                textStyle = LocalTextStyle.current.copy(color = TextColor),
                label = R.string.note,
                isTextArea = true,
            )

            // Payment & Fee Breakdown
            if (uiState.amount > 0.0) {
                // The payment section appears only while uiState.amount > 0.0. For example, an
                // amount of 0.0 hides the card row and the whole fee breakdown.
                Text(
                    text = R.string.payment_method.asString(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = TextColor,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Left,
                    style = ThemeDefaults.defaults.titleMedium,
                )

                Spacer(modifier = Modifier.height(8.dp))
                // This comes from the cart state that TreatLunchLoadEffect fills through
                // getDefaultCard. Until that call's result lands, it holds whatever the cart state
                // started with.
                val defaultCard = cartState.defaultCard

                // Each callback builds its own NavigationHelper around the same navController on
                // every recomposition.
                CardsRow(
                    activeCard = defaultCard,
                    onAllCardsClick = NavigationHelper(navController)::navigateToCardsScreen,
                    onNewCardClick = NavigationHelper(navController)::navigateToNewCardScreen,
                )

                Spacer(modifier = Modifier.height(24.dp))
                // Fee Breakdown
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each amount passed to LabeledText here is formatted with
                        // asCurrency(true).
                        LabeledText(
                            R.string.amount,
                            uiState.amount.asCurrency(true),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The fee line is hidden only when the fee is exactly 0.0. For example,
                        // amount 10.0 with fee 0.0 shows just Amount and Total.
                        if (uiState.fee != 0.0) {
                            LabeledText(
                                R.string.treat_lunch_merchant_fees,
                                uiState.fee.asCurrency(true),
                            )
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        // The total is taken from uiState.totalCost as given and is not summed
                        // here from amount and fee.
                        LabeledText(
                            R.string.total,
                            uiState.totalCost.asCurrency(true),
                        )
                    }
                }
            }
        },
        bottomContent = {
            if (uiState.isSuccess) {
                // The effect is keyed on successPopupState, so it runs when the isSuccess branch
                // enters composition. It shows the message and clears isSuccess and apiMessage. It
                // then pops the screen, so a later recomposition does not show the popup again.
                LaunchedEffect(successPopupState) {
                    successPopupState.showMessage(uiState.apiMessage.orEmpty())
                    // The view model's mutableState flow is written directly here, not through one
                    // of its update methods.
                    treatLunchViewModel.mutableState.update {
                        it.copy(isSuccess = false, apiMessage = null)
                    }
                    navController.popBackStack()
                }
            }

            if (uiState.showSuccessDialog) {
                // Unlike the isSuccess path, this path leaves showSuccessDialog and apiMessage as
                // they are. It only shows the checkout message and pops the back stack.
                LaunchedEffect(checkoutPopupState) {
                    checkoutPopupState.showMessage(uiState.apiMessage.orEmpty())
                    navController.popBackStack()
                }
            }

            ConfirmDialog(
                isEnable = uiState.isConfirmEnabled,
                confirm = treatLunchViewModel::onTreatCheckout,
                textRes = R.string.treat_lunch_confirm_order_title,
                args = arrayOf(uiState.totalCost.asCurrency(true)),
                isLoading = uiState.isLoading,
            )
        },
    )

    // A new TreatLunchLoadEffect is built on each recomposition, but its LaunchedEffect(Unit) key
    // never changes. getDefaultCard therefore runs once while this content stays composed, not on
    // every recomposition.
    TreatLunchLoadEffect(cartViewModel).load()
}
