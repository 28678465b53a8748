/*
 * Builds a half-screen sheet for picking a DistributionSelectedItem. ListSheet composes nothing
 * while visible is false. Otherwise it opens the modal and stacks a header (EmptyState) above a
 * list with a confirm control (ActionRow). The same onDismiss action closes the sheet from three
 * places: the modal's own dismissal, the header icon, and the confirm control, which receives it
 * as onConfirm. Choices leave through onAction, which distributionItems hands to the list rows
 * along with the list holder and the current item.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.actions.SelectAction
import app.checkout.ui.DialogCloseAction
import app.report2.DistributionSelectedItem
import app.ui2.ConfirmDialog
import app.ui.modal.SheetSize
import app.ui.modal.CustomModalSheet
import e8.ComposeModifiers
import e8.Holder
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun ListSheet(
    item: DistributionSelectedItem,
    list: Holder<List<DistributionSelectedItem>>,
    visible: Boolean,
    sheetSize: SheetSize,
    onDismiss: DialogCloseAction,
    onAction: SelectAction
) {
    // Returning early drops the modal from composition completely, so a hidden sheet is removed,
    // not kept on screen invisibly.
    if (!visible) return

    // The sheet always opens at half-screen height; [sheetSize] is not consulted.
    CustomModalSheet(onDismiss, SheetSize.HalfScreen, false) {
        EmptyState(onDismiss = onDismiss)
        ActionRow(
            list = list,
            item = item,
            onAction = onAction,
            onConfirm = onDismiss
        )
    }
}

@Composable
fun EmptyState(
    onDismiss: DialogCloseAction
) {
    // Title and icon share one Box. The title is centred and the icon is aligned to the end, so
    // the title stays centred in the full width whether or not the icon is there.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(2131821081),
            modifier = Modifier.align(Alignment.Center),
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.SemiBold,
            style = ThemeDefaults.defaults.titleLarge
        )
        Icon(
            painter = painterResource(2131165501),
            contentDescription = stringResource(2131820678),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickable(role = Role.Button, onClick = onDismiss)
                .size(30.dp)
        )
    }
    // The spacer sits outside the Box, so EmptyState emits two sibling nodes, and the modal
    // content's own layout places them.
    Spacer(modifier = ComposeModifiers.spacer)
}

@Composable
fun ActionRow(
    list: Holder<List<DistributionSelectedItem>>,
    item: DistributionSelectedItem,
    onAction: (DistributionSelectedItem) -> Unit,
    onConfirm: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ) {
        // Column measures weighted children last. weight(1f) therefore gives the list whatever
        // height remains after the confirm block, which keeps the confirm control at the bottom
        // while the list scrolls.
        LazyColumn(modifier = Modifier.weight(1f)) {
            distributionItems(list, item, onAction)
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A constant false is passed as the loading flag, so this confirm control never shows
            // an in-progress state. Pressing it just calls onConfirm, which closes the sheet.
            ConfirmDialog(false, onConfirm, 2131820672)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
