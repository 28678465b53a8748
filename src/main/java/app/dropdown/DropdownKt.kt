/*
 * SelectionDropdown shows the controller's current choice as a clickable anchor and opens a menu
 * listing every controller item. It collects iconRes and selectedIndex as state, so the anchor and
 * the check mark redraw whenever the controller emits. Picking a row passes its index to
 * controller.onItemSelected and closes the menu. Whether the menu is open is local remembered
 * state that the controller never sees. isTiny chooses between the compact SimpleLabel anchor and
 * LabeledIcon, which can add a caption above the value.
 */
package app.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ra.LocalAppColors

/**
 * Fixed width of the open menu.
 */
val MenuWidth = 280.dp
/**
 * Minimum height of one menu row, also used to cap the menu's total height.
 */
val ItemHeight = 48.dp

@Composable
fun SelectionDropdown(controller: DropdownController, enabled: Boolean, modifier: Modifier = Modifier, showLabel: Boolean = true) {
    // Until the flows emit, the anchor shows the label at index 0 with no caption.
    val icon      = controller.iconRes.collectAsState(null)
    val selected  = controller.selectedIndex.collectAsState(0)
    val options   = controller.items

    // A single option with its label shown leaves nothing to choose.
    val hiddenGroupDropdown = options.size == 1 && controller.isLabelVisible
    // The anchor looks and acts disabled when the caller disables it or when only one option
    // exists with its label visible.
    val interactive          = enabled && !hiddenGroupDropdown

    var menuOpen by remember { mutableStateOf(false) }
    val current   = controller.itemLabels.labelAt(selected.value)
    val interactionSource = remember { MutableInteractionSource() }
    // Interactive anchors use the app text color; otherwise Material's label color for a disabled,
    // non-error field is used.
    val textColor = when {
        interactive -> LocalAppColors.current.text
        else        -> TextFieldDefaults.textFieldColors().labelColor(false, false, interactionSource).value
    }

    Box(Modifier.wrapContentSize(Alignment.TopStart).background(LocalAppColors.current.background, RectangleShape).then(modifier)) {
        // The anchor can't take focus and its click only opens the menu; the test tag separates
        // tiny from normal anchors.
        Box(Modifier.focusProperties(FocusDisabler.DisableFocus).clickable(enabled = interactive, onClickLabel = stringResource(2131821236)) { menuOpen = true }.testTag("DropDown:${if (controller.isTiny) "tiny" else "normal"}")) {
            if (controller.isTiny) SimpleLabel(current, textColor, hiddenGroupDropdown, showLabel)
            else LabeledIcon(icon.value, interactive, current, textColor, hiddenGroupDropdown, showLabel)
        }

        // The height cap is 48dp × 8.9 = 427.2dp, so about eight and nine-tenths rows show before
        // the rest must be scrolled.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }, modifier = Modifier.background(LocalAppColors.current.background, RectangleShape).width(MenuWidth).sizeIn(maxHeight = ItemHeight * 8.9f)) {
            options.forEachIndexed { index, label ->
                DisplayItem(label, index == selected.value, textColor) {
                    // The controller is told of the choice before the menu closes.
                    controller.onItemSelected(index)
                    menuOpen = false
                }
            }
        }
    }
}

@Composable
fun DisplayItem(displayValue: String, selected: Boolean, color: Color, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().sizeIn(minHeight = ItemHeight).clickable { onClick() }, verticalAlignment = Alignment.CenterVertically) {
        // The text takes 80% of the row width, which leaves room for the trailing check icon.
        Text(displayValue, Modifier.padding(start = 13.dp).fillMaxWidth(0.8f), color = if (selected) MaterialTheme.colors.primary else color,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
        if (selected)
           Icon(Icons.Filled.Check, null, Modifier.size(24.dp), tint = MaterialTheme.colors.primary)
    }
}

@Composable
fun SimpleLabel(text: String, color: Color, selected: Boolean, enabled: Boolean) = Row(verticalAlignment = Alignment.CenterVertically) {
    Text(text, color = color)
    // Given the arguments SelectionDropdown passes, the icon appears only when the one-option case
    // does not apply and showLabel is true.
    if (!selected && enabled)
        Icon(painterResource(R.drawable.ic_done), null, Modifier.size(24.dp),
            tint = LocalAppColors.current.iconTint)
}

@Composable
fun LabeledIcon(iconResId: Int?, selected: Boolean, label: String, color: Color, enabled: Boolean, showIcon: Boolean) {
    Row(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp)) {
            // The caption appears only when an icon resource id is present, and it takes its
            // enabled look from the anchor's interactivity.
            iconResId?.let { DropdownLabel(stringResource(it), enabled = selected) }
            Row(Modifier.fillMaxWidth(0.9f), verticalAlignment = Alignment.Bottom) {
                Text(label, color = color)
            }
        }
        // The trailing icon uses the same tint as the label text, so it dims along with the text.
        if (!enabled && showIcon) {
            Column(Modifier.align(Alignment.CenterVertically)) {
                Icon(painterResource(R.drawable.ic_done), null, Modifier.size(24.dp), tint = color)
            }
        }
    }
}
