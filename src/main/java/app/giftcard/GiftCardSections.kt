package app.giftcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.cart.TreatLunchLambda
import app.ui.appbar.CenteredTopAppBar
import app.ui.staffsignup.StringFieldUpdater
import app.ui.widgets.KeyboardField

// The sections SendGiftCardScreen stacks, each handing the screen's state to its piece.

@Composable
fun GiftCardTopBar(navController: NavController) =
    CenteredTopAppBar(titleRes = R.string.gift_card, onBack = { navController.navigateUp() })

/** The theme field (opening the theme dialog) and the chosen theme's images. */
@Composable
fun GiftCardThemeSection(viewModel: SendGiftCardViewModel, uiState: SendGiftCardsUiState) =
    SendGiftCardDialogContent(viewModel, rememberUpdatedState(uiState))()

/** The amount. */
@Composable
fun GiftCardRecipientSection(viewModel: SendGiftCardViewModel) = AmountFieldContent(viewModel)()

/** How the card is sent: digital (by e-mail) or print. */
@Composable
fun GiftCardMessageSection(viewModel: SendGiftCardViewModel, uiState: SendGiftCardsUiState) =
    ThemeListContent(
        uiState.selectedSendType?.value.orEmpty(), uiState.sendGiftCard?.sendTypes.orEmpty(),
        viewModel::updateSelectedType, 0
    )()

/** The sender's e-mail, then for a digital card the recipient's e-mail, the note and the sender's name. */
@Composable
fun GiftCardOptionsSection(viewModel: SendGiftCardViewModel, uiState: SendGiftCardsUiState) {
    KeyboardField(
        value = uiState.senderEmail, onValueChange = StringFieldUpdater(1, viewModel),
        labelRes = R.string.email_address, singleLine = true, isRequired = true
    )
    SendGiftCardFieldsRenderer(
        uiState.isSendTypeDigital, uiState.isLoading, uiState.recipientEmail.orEmpty(),
        uiState.senderName.orEmpty(), uiState.note.orEmpty(),
        viewModel::updateRecipientEmail, viewModel::updateSenderName, viewModel::updateNote
    )()
}

/** The card it is paid with and the price lines. */
@Composable
fun GiftCardPaymentSection(navController: NavController, uiState: SendGiftCardsUiState) =
    TreatLunchLambda(navController, 1, rememberUpdatedState(uiState)).invoke()

/** The pay button and the popups after the purchase. */
@Composable
fun GiftCardResultHandler(
    errorState: PopupState,
    successState: PopupState,
    viewModel: SendGiftCardViewModel,
    uiState: SendGiftCardsUiState,
    navController: NavController,
) = PurchaseCardContent(successState, errorState, viewModel, rememberUpdatedState(uiState), navController)()
