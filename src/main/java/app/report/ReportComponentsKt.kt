/*
 * Compose building blocks for a report screen: labeled rows, a tinted message, yes/no choice
 * buttons, an option list for one report section and a bordered action card, plus the screen entry
 * that drives them from InteractiveReportViewModel. showReportScreen reloads the view model with
 * the given integer list once, turns the collected UI state into error or success popups and hands
 * the content to ReportScaffold. showOptionList keeps its answer as local Compose state, tints its
 * row by that answer and passes it to showChoiceButtons. The choice buttons' callback both updates
 * that state and saves it through AnswerHandler, while item-level taps go to ReportRowActions.
 */
package app.report

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.answer.AnswerHandler
import app.calendar.ui.PopupState
import app.report2.ReportModel.ReportRowItem
import app.section.ReportSection
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.ui2.showLabeledToggleRow
import app.ui2.ReportScaffold

/**
 * Shows two strings at opposite ends of a padded row, with a full-width divider below the row.
 */
@Composable
fun showTitledRow(title: String, value: String) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp),
        ) {
            Text(
                value,
                modifier = Modifier,
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.titleMedium,
            )

            // The weighted spacer takes all free width, pushing the second text to the row's end.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )

            Text(
                title,
                modifier = Modifier,
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.titleMedium,
            )
        }
        Divider()
    }
}

/**
 * Renders a message on a tinted background, followed by a divider.
 */
@Composable
fun showMessage(text: String) {
    // The tint is red at 0.1 alpha and sits on the whole column, so the divider is drawn on the
    // tinted area too.
    Column(
        modifier = Modifier
            .background(ColorPalette.Red.copy(alpha = 0.1f)),
    ) {
        Row(
            modifier = Modifier
                .padding(12.dp),
        ) {
            Text(
                text = text,
                color = ColorPalette.SlateGray,
                style = ThemeDefaults.defaults.titleMedium,
            )
        }
        Divider()
    }
}

/**
 * Tri-state yes/no pair. When showConfirmation is null, nothing is chosen, so both buttons are
 * enabled, gray-bordered and faded to 0.3 alpha. When it is false, No is disabled but fully opaque
 * with a red border, while Yes stays enabled and faded. True mirrors this with a green border on
 * Yes. The chosen button cannot be pressed again, and each press passes its value to saveReport.
 */
@Composable
fun showChoiceButtons(
    showConfirmation: Boolean?,
    saveReport: (showSuccess: Boolean) -> Unit,
) {
    // Buttons to choose an answer.
    Row(
        modifier = Modifier
            .padding(12.dp, 0.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedButton(
            onClick = { saveReport(false) },
            enabled = showConfirmation != false,
            border = BorderStroke(2.dp, if (showConfirmation == false) ColorPalette.Red else Color.Gray),
            modifier = Modifier
                .alpha(if (showConfirmation == false) 1f else 0.3f)
        ) {
            Text(Constants.MODAL_REPORT_NO)
        }
        Spacer(Modifier.width(12.dp))
        OutlinedButton(
            onClick = { saveReport(true) },
            enabled = showConfirmation != true,
            border = BorderStroke(2.dp, if (showConfirmation == true) ColorPalette.Green else Color.Gray),
            modifier = Modifier
                .alpha(if (showConfirmation == true) 1f else 0.3f)
        ) {
            Text(Constants.MODAL_REPORT_YES)
        }
    }
}

/**
 * Collects the view model's UI state, shows popups for its error and success flags and triggers
 * one reload with list.
 */
@Composable
fun showReportScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    list: ArrayList<Int>,
    viewModel: InteractiveReportViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()


    // Keyed on errorState, so the effect runs once while isError stays true across recompositions.
    // When this block leaves composition the effect is cancelled, and a later error starts it
    // again. A null apiResponse shows an empty message.
    if (state.isError) {
        LaunchedEffect(errorState) {
            errorState.showMessage(state.apiResponse ?: "")
            // Runs after showMessage, inside the same coroutine.
            viewModel.resetState()
        }
    }

    if (state.isSuccess) {
        LaunchedEffect(successState) {
            successState.showMessage(state.apiResponse ?: "")
            // After success the popup is shown and this screen is removed from the back stack,
            // returning to the previous destination.
            navController.popBackStack()
        }
    }

    // Keyed on Unit, so the reload runs once when the screen enters composition, not on every
    // recomposition or state change.
    LaunchedEffect(Unit) {
        viewModel.reload(list)
    }

    ReportScaffold(
        isLoading = state.isLoading,
        topBar = { NavigateUpButtonContent(navController)() },
    ) {
        // The content receives the scaffold's padding values, the UI state collected again as a
        // State object, the same list and the same view model.
        ReportScreenContent(it, viewModel.uiState.collectAsState(), list, viewModel)
    }
}

// Shows a title at the start and a value at the end of a padded row.
@Composable
fun showValueRow(
    leftTitle: String,
    rightValue: String
) {
    Row(
        modifier = Modifier
            .padding(12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        ) {
        Text(
            leftTitle,
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            style = ThemeDefaults.defaults.bodyLarge,
        )

        // The weighted spacer absorbs all free width, so the value ends up at the row's end even
        // when both strings are short.
        Spacer(
            modifier = Modifier
                .weight(1f)
        )

        Text(
            rightValue,
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.End,
            style = ThemeDefaults.defaults.bodyLarge,
        )

    }
}

/**
 * Renders one report question. The label and message sit on the left and the section's items
 * appear as toggle rows on the right. Yes/no buttons follow below unless isReadOnly is set.
 */
@Composable
fun showOptionList(
    message: String,
    label: String,
    section: ReportSection,
    answer: Boolean?,
    isReadOnly: Boolean,
    answerSection: ReportSection,
    index: Int,
    rowActions: ReportRowActions,
    answerHandler: AnswerHandler,
) {
    // Cached until index changes; recomposing with the same index reuses this list.
    val items = remember(index) { section.items }
    // Seeded from answer only on first composition. After that only the choice buttons change it,
    // and its true, false or null value drives the tint, paddings and toggle flags below.
    val expanded = remember { mutableStateOf(answer) }
    var rowModifier = Modifier
        .clip(RoundedCornerShape(16))
        .fillMaxWidth()
    // Tint the row according to the chosen answer.
    if (expanded.value == true) {
        // For example, after Yes is pressed, expanded is true and the row turns green at 10%
        // alpha; null leaves the row untinted.
        rowModifier = rowModifier.background(ColorPalette.Green.copy(alpha = 0.1f))
    } else if (expanded.value == false) {
        rowModifier = rowModifier.background(ColorPalette.Red.copy(alpha = 0.1f))
    }
    Column {
        // IntrinsicSize.Min height lets the vertical divider's fillMaxHeight match the taller of
        // the two columns.
        Row(
            modifier = rowModifier
                .height(IntrinsicSize.Min)
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier
                    .padding(top = 12.dp, end = 12.dp, bottom = 12.dp)
                    .weight(1f)
            ) {
                Text(
                    text = label,
                    color = ColorPalette.SlateGray,
                    fontWeight = FontWeight.Medium,
                    style = ThemeDefaults.defaults.bodyMedium,
                )
                Text(
                    text = message,
                    color = ColorPalette.SlateGray,
                    style = ThemeDefaults.defaults.bodyMedium,
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .padding(vertical = 8.dp),
                color = ColorPalette.PaleBlueGray,
            )
            // Weights 1 and 2.5 give this column about 71% of the width left after the divider.
            // The top padding appears only for a No answer, when the extra text above the items is
            // shown.
            Column(
                modifier = Modifier
                    .padding(
                        top = if (expanded.value == false) 12.dp else 0.dp,
                        bottom = 12.dp
                    )
                    .weight(2.5f)
            ) {
                // Shown only when the answer is No and the list is editable.
                if (expanded.value == false && !isReadOnly) {
                    Text(
                        text = stringResource(2131821033),
                        modifier = Modifier.padding(start = 12.dp),
                        color = ColorPalette.SlateGray,
                        fontWeight = FontWeight.SemiBold,
                        textDecoration = TextDecoration.Underline,
                        style = ThemeDefaults.defaults.bodyMedium,
                    )
                }

                // Spacers go only between items, so n items get n-1 gaps of 12dp.
                items.forEachIndexed { itemIndex, item ->
                    if (itemIndex != 0) {
                        Spacer(Modifier.height(12.dp))
                    }
                    // Both onCheckedChange and onToggle route to rowActions.onToggle, while
                    // onClick selects the item. The flags depend only on whether the answer is No
                    // and on isReadOnly.
                    showLabeledToggleRow(
                        checked = item.isSelected,
                        modifier = Modifier.padding(vertical = if (expanded.value == false) 0.dp else 8.dp),
                        onCheckedChange = { rowActions.onToggle(item) },
                        onClick = { rowActions.onSelect(item) },
                        onToggle = { rowActions.onToggle(item) },
                        commonText = item.label ?: "",
                        flag = expanded.value == false && !isReadOnly,
                        canonical = expanded.value == false,
                        intClick = isReadOnly,
                        dType = 4,
                    )
                    // Items with an attachment also show their description in italics. When
                    // editable, an edit button at weight 1 sits beside the text at weight 2.
                    if (item.attachment != null) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = item.description ?: "",
                                modifier = Modifier
                                    .padding(start = 12.dp)
                                    .weight(2f),
                                color = ColorPalette.SlateGray,
                                fontStyle = FontStyle.Italic,
                                style = ThemeDefaults.defaults.bodyLarge,
                            )
                            if (!isReadOnly) {
                                TextButton(
                                    onClick = { rowActions.onEdit(item) },
                                    modifier = Modifier.weight(1f),
                                ) {
                                    Text(Constants.MODAL_REPORT_EDIT)
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!isReadOnly) {
            // The callback updates local state first, so the tint and buttons recompose at once.
            // It then saves the value under answerSection and index; answerSection is a separate
            // parameter from the section whose items are shown.
            showChoiceButtons(expanded.value) { value ->
                expanded.value = value
                answerHandler.saveAnswer(answerSection, index, value)
            }
        }
    }
}

/**
 * A transparent card with a thin border that stacks a green title, the description and
 * caller-supplied content inside Card's column.
 */
@Composable
fun showActionButton(
    title: String,
    description: String,
    content: @Composable () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, ColorPalette.PaleBlueGray),
    ) {
        Text(text = title, color = ColorPalette.Green)
        Text(text = description, style = ThemeDefaults.defaults.bodyMedium)
        content()
    }
}
