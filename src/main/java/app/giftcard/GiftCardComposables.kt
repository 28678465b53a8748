package app.giftcard

import C.c1_2
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import app.checkout.model.CardInfo
import app.checkout.payment.TokenSource
import app.checkout.ui.InputSystemEditMenuRef
import app.components.InputStreamReadCallbackRef
import app.components.PagerIndicator
import app.components.PaymentCardSection
import app.summary.SummaryRow
import app.ui.common.AppModifiers
import app.ui.widgets.AppScaffold
import app.ui.widgets.KeyboardField
import checkout.model.SendGiftCard
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette
import j2.k_2

@Composable
fun ThemeOptionList(
    selectedId: String?,
    themes: List<SendGiftCard.ImageTheme>,
    onSelected: (SendGiftCard.ImageTheme) -> Unit
) {
    Spacer(AppModifiers.sectionSpacing)
    Text(
        text = stringResource(2131820780).uppercase(),
        color = ColorPalette.GrayBlue,
        textAlign = TextAlign.Left,
        style = ThemeDefaults.defaults.bodySmall
    )
    Spacer(Modifier.height(8.dp))
    themes.forEach { theme ->
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onSelected(theme) },
            horizontalArrangement = Arrangement.a,
            verticalAlignment = Alignment.j
        ) {
            // With no click handler on the radio button, the clickable row handles selection and
            // the whole row acts as the target.
            RadioButton(selected = selectedId == theme.id, onClick = null)
            Text(
                text = theme.name,
                modifier = Modifier.padding(start = 2.dp).weight(1f).align(Alignment.j),
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.bodyMedium
            )
        }
        Spacer(Modifier.fillMaxWidth().padding(vertical = 4.dp))
    }
}

@Composable
fun ImageThemePager(
    themes: List<SendGiftCard.ImageTheme>,
    onPageSelected: (SendGiftCard.ImageTheme) -> Unit
) {
    // The page count is read through a lambda, so the pager follows changes to the size of the
    // theme list.
    val pagerState = rememberPagerState(pageCount = { themes.size })

    // A new theme list always starts again on its first page instead of keeping the old page
    // index.
    LaunchedEffect(themes) {
        pagerState.scrollToPage(0)
    }

    // Reports the theme shown on the current page
    LaunchedEffect(pagerState.currentPage, themes) {
        onPageSelected(themes[pagerState.currentPage])
    }

    Box(contentAlignment = Alignment.g) {
        HorizontalPager(state = pagerState) { page ->
            Text(text = themes[page].name)
        }
        PagerIndicator(
            Modifier.align(Alignment.g),
            pagerState,
            0,
            0.dp,
            null,
            0.dp,
            Color.Transparent,
            Color.Transparent
        ) { it }
    }
}

@Composable
fun GiftCardScaffold(
    header: @Composable () -> Unit,
    flags: @Composable () -> Unit,
    body: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    fab: @Composable () -> Unit,
    snackbar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    AppScaffold(topBar = { header() }) {
        Column {
            flags()
            body()
            footer()
            fab()
            snackbar()
            content()
        }
    }
}

@Composable
fun SendGiftCardScreen(
    navController: k_2,
    errorState: InputStreamReadCallbackRef,
    successState: InputStreamReadCallbackRef,
    viewModel: SendGiftCardViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()

    // Loads the card details only while they are missing
    if (uiState.defaultCard == null) {
        // This runs once each time it enters composition while the details are null. It is
        // cancelled if the details arrive and the branch leaves composition, and it runs again if
        // they become null later.
        LaunchedEffect(Unit) {
            viewModel.getDefaultCard()
        }
    }
    // Keyed on Unit, so the options load once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getSendGiftCard()
    }

    // The slot names only set position: the scaffold puts the top bar first, then stacks the other
    // slots in a column in the order listed here.
    GiftCardScaffold(
        header = { GiftCardTopBar(navController) },
        flags = { GiftCardThemeSection(viewModel, uiState) },
        body = { GiftCardRecipientSection(viewModel) },
        footer = { GiftCardMessageSection(viewModel, uiState) },
        fab = { GiftCardOptionsSection(viewModel, uiState) },
        snackbar = { GiftCardPaymentSection(navController, uiState) },
        content = { GiftCardResultHandler(errorState, successState, viewModel, uiState, navController) },
    )

    ThemeSelectionDialog(
        title = stringResource(2131821456),
        showDialog = uiState.showThemeSelectionDialog,
        themes = uiState.sendGiftCard?.imageThemes ?: emptyList(),
        onThemeSelected = ThemeDataUpdater(viewModel),
        onDismiss = viewModel::onDialogClose,
    )
}

@Composable
fun ThemeSelectionDialog(
    title: String,
    showDialog: Boolean,
    themes: List<SendGiftCard.ImageTheme>,
    onThemeSelected: (SendGiftCard.ImageTheme) -> Unit,
    onDismiss: () -> Unit,
) {
    // Returning early removes the dialog and its pager state, so reopening it starts on the first
    // theme again.
    if (!showDialog) return
    Dialog(onDismissRequest = onDismiss) {
        Column {
            Text(title, color = Color.White)
            // Every page change selects a theme right away, with no separate confirm step.
            ImageThemePager(themes = themes, onPageSelected = { onThemeSelected(it) })
        }
    }
}

@Composable
fun GiftCardFields(
    isPrimary: Boolean,
    isSecondary: Boolean,
    title: String?,
    message: String?,
    subtitle: String?,
    onTitleChange: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onSubtitleChange: (String) -> Unit,
) {
    // When isPrimary is false, no fields are shown. When isSecondary is true, all three fields are
    // still shown but cannot be edited.
    if (!isPrimary) return
    val fieldModifier = AppModifiers.fieldWidth
    val enabled = !isSecondary
    KeyboardField(
        value = title ?: "",
        onValueChange = onTitleChange,
        modifier = fieldModifier,
        enabled = enabled,
        labelRes = 2131820734,
        singleLine = true,
        errorMessage = stringResource(2131821481),
        isRequired = true,
    )

    KeyboardField(
        value = message ?: "",
        onValueChange = onMessageChange,
        modifier = Modifier.fillMaxWidth().height(154.dp),
        enabled = enabled,
        labelRes = 2131820992,
        isMultiline = true,
    )

    KeyboardField(
        value = subtitle ?: "",
        onValueChange = onSubtitleChange,
        modifier = fieldModifier,
        enabled = enabled,
        labelRes = 2131821493,
        singleLine = true,
        errorMessage = stringResource(2131820754, stringResource(2131821493)),
        isRequired = true,
    )
}

@Composable
fun PriceSummary(
    card: CardInfo,
    uiState: InputSystemEditMenuRef,
    cardSource: TokenSource,
    amount: Double,
    fee: Double,
) {
    Spacer(AppModifiers.sectionSpacing)
    Text(
        text = stringResource(2131820633),
        color = ColorPalette.SlateGray,
        fontWeight = FontWeight.N,
        style = ThemeDefaults.defaults.titleMedium
    )
    Spacer(AppModifiers.sectionSpacing)
    PaymentCardSection(card, uiState, cardSource)
    Spacer(AppModifiers.sectionSpacing)
    Spacer(Modifier.height(24.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.b,
        verticalAlignment = Alignment.i
    ) {
        Column(
            verticalArrangement = Arrangement.c,
            horizontalAlignment = Alignment.n
        ) {
            SummaryRow(2131821449, c1_2.B(amount, true))
            Spacer(Modifier.height(10.dp))
            // The fee row is hidden only for exactly 0.0. Any other value, including a negative
            // one, is shown.
            if (fee != 0.0) {
                SummaryRow(2131821479, c1_2.B(fee, true))
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}
