package app.giftcard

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
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.domain.LocationItem
import app.components.PagerIndicator
import shared.CardsRow
import app.summary.SummaryRow
import app.ui.common.LoadingScaffold
import e8.ComposeModifiers
import util.formatPrice
import app.ui.widgets.KeyboardField
import checkout.model.SendGiftCard
import compose.theme.ThemeDefaults
import compose.theme.ColorPalette

/**
 * Draws a header, then one clickable row per theme. A row is marked selected when its theme's
 * value equals selectedId, so a null selectedId marks no row and themes sharing a value would all
 * be marked at once.
 */
@Composable
fun ThemeOptionList(
    selectedId: String?,
    themes: List<LocationItem>,
    onSelected: (LocationItem) -> Unit
) {
    Spacer(ComposeModifiers.sectionSpacing)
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
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button has no click handler of its own, so taps go to the row's clickable
            // modifier and the whole row reports the theme, not just the button.
            RadioButton(selected = selectedId == theme.value, onClick = null)
            Text(
                text = theme.text,
                modifier = Modifier.padding(start = 2.dp).weight(1f).align(Alignment.CenterVertically),
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.bodyMedium
            )
        }
        // A full-width spacer with 4dp vertical padding leaves about 8dp of gap after each row,
        // including the last one.
        Spacer(Modifier.fillMaxWidth().padding(vertical = 4.dp))
    }
}

/**
 * Shows one text page per image theme and calls onPageSelected with the theme on the visible page,
 * so the caller learns the choice by swiping rather than tapping.
 */
@Composable
fun ImageThemePager(
    themes: List<SendGiftCard.ImageTheme>,
    onPageSelected: (SendGiftCard.ImageTheme) -> Unit
) {
    // The page count is read through a lambda, so the pager follows a change in list size without
    // creating a new state.
    val pagerState = rememberPagerState(pageCount = { themes.size })

    // When a different themes list arrives, the pager goes back to the first page so an index from
    // the old list is not kept.
    LaunchedEffect(themes) {
        pagerState.scrollToPage(0)
    }

    // Reports the theme shown on the current page
    LaunchedEffect(pagerState.currentPage, themes) {
        // This also fires on first composition and reports the theme at page 0. getOrNull skips
        // the callback when the list is empty, because index 0 of a size-0 list yields null.
        themes.getOrNull(pagerState.currentPage)?.let(onPageSelected)
    }

    Box(contentAlignment = Alignment.BottomCenter) {
        HorizontalPager(state = pagerState) { page ->
            Text(text = themes[page].text)
        }
        // The indicator shares pagerState with the pager, so it tracks swipes, and it sits over
        // the pager's bottom edge.
        PagerIndicator(
            Modifier.align(Alignment.BottomCenter),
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

/**
 * Stacks the seven slots top to bottom in a fixed order inside a Column, after header, which
 * becomes the scaffold's top bar.
 */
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
    // The first argument is passed as false.
    LoadingScaffold(false, topBar = { header() }) {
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
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    viewModel: SendGiftCardViewModel = hiltViewModel(),
) {
    // Each new uiState emission recomposes the screen, including the loading branch below.
    val uiState by viewModel.uiState.collectAsState()

    // Loads the card details only while they are missing
    if (uiState.defaultCard == null) {
        // Keyed on Unit, this runs once while the branch stays in composition. If defaultCard
        // becomes non-null, the effect leaves composition. If defaultCard later turns null again,
        // the effect re-enters and loads again.
        LaunchedEffect(Unit) {
            viewModel.getDefaultCard()
        }
    }
    // This runs once per entry into composition and supplies the sendGiftCard whose imageThemes
    // feed the dialog below.
    LaunchedEffect(Unit) {
        viewModel.getSendGiftCard()
    }

    // The slots are filled by position, not by their names: theme, recipient, message, options,
    // payment, then result handling, in that order under the top bar.
    GiftCardScaffold(
        header = { GiftCardTopBar(navController) },
        flags = { GiftCardThemeSection(viewModel, uiState) },
        body = { GiftCardRecipientSection(viewModel) },
        footer = { GiftCardMessageSection(viewModel, uiState) },
        fab = { GiftCardOptionsSection(viewModel, uiState) },
        snackbar = { GiftCardPaymentSection(navController, uiState) },
        content = { GiftCardResultHandler(errorState, successState, viewModel, uiState, navController) },
    )

    // The dialog sits outside the scaffold and gets an empty list while sendGiftCard is still
    // null.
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
    // Returning early keeps the Dialog out of composition while it is hidden, so it only closes
    // through onDismiss or the flag turning false.
    if (!showDialog) return
    Dialog(onDismissRequest = onDismiss) {
        Column {
            Text(title, color = Color.White)
            // Tapping a theme selects it right away, with no separate confirm step.
            themes.forEach { Text(it.text, Modifier.clickable { onThemeSelected(it) }.padding(8.dp), Color.White) }
        }
    }
}

/**
 * All three fields are drawn only when isPrimary is true. isSecondary keeps them visible but
 * disables editing. Null values show as empty text.
 */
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
    if (!isPrimary) return
    val fieldModifier = Modifier.fillMaxWidth()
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

    // The message field is multiline with a fixed 154dp height. Unlike the other two fields, it is
    // neither required nor given an error message.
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

/**
 * Shows a heading, the card row, and an amount summary. The fee line appears only when fee is
 * nonzero.
 */
@Composable
fun PriceSummary(
    card: CardInfo?,
    uiState: () -> Unit,
    cardSource: () -> Unit,
    amount: Double,
    fee: Double,
) {
    Spacer(ComposeModifiers.sectionSpacing)
    Text(
        text = stringResource(2131820633),
        color = ColorPalette.SlateGray,
        fontWeight = FontWeight.Bold,
        style = ThemeDefaults.defaults.titleMedium
    )
    Spacer(ComposeModifiers.sectionSpacing)
    // The uiState and cardSource lambdas are handed to CardsRow unchanged.
    CardsRow(card, uiState, cardSource)
    Spacer(ComposeModifiers.sectionSpacing)
    Spacer(Modifier.height(24.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SummaryRow(2131821449, formatPrice(amount, true))
            Spacer(Modifier.height(10.dp))
            // The check is an exact comparison, so a fee of 0.0 hides the row, while any other
            // value, such as 0.01 or a negative fee, shows it.
            if (fee != 0.0) {
                SummaryRow(2131821479, formatPrice(fee, true))
                Spacer(Modifier.height(10.dp))
            }
        }
    }
}
