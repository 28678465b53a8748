/*
 * Lays out an email notification settings section: a header with a centered title and a dismiss
 * icon, a dropdown for picking a distribution item, and a tall multiline email field. All state
 * comes in as MutableState objects owned by the caller. This function reads them while composing
 * and writes user edits straight back into them, so the caller sees changes without extra
 * callbacks. Only the dismiss action goes through a plain lambda, onClick.
 */
package account.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import e8.Holder
import common.mediumSpacing
import app.ui2.InputField
import app.report2.DistributionSelectedItem
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EmailSettingsContent(
    email: MutableState<String>,
    onClick: () -> Unit,
    checked: MutableState<Boolean>,
    selectedItem: MutableState<DistributionSelectedItem?>,
    items: Holder<List<DistributionSelectedItem>>
) {
    // Title and close icon share one Box so the title stays centered across the full width while
    // the icon is pinned to the end edge.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
    ) {
        Text(
            stringResource(R.string.notification),
            Modifier.align(Alignment.Center),
            color = ColorPalette.SlateGray,
            textAlign = TextAlign.Center,
            style = ThemeDefaults.defaults.titleSmall
        )
        Icon(
            painterResource(R.drawable.ic_dismiss),
            stringResource(R.string.close),
            Modifier
                .clickable(role = Role.Button, onClick = onClick)
                .align(Alignment.CenterEnd)
                .size(30.dp)
        )
    }
    Spacer(modifier = mediumSpacing)
    Box(modifier = Modifier.fillMaxWidth()) {
        // The dropdown's expanded flag is the caller's checked state, and remember(checked) keeps
        // one setter lambda until a different state object is passed in.
        ExposedDropdownMenuBox(checked.value, remember(checked) { { checked.value = it } }) {
            // The value returned by ExposedDropdownBoxContent is invoked directly with the menu
            // box scope, the current composer and 0. It composes as this box's content and shares
            // selectedItem and checked with it.
            ExposedDropdownBoxContent(selectedItem,checked,items)(this, currentComposer, 0)
        }
    }
    InputField(
        value = email.value,
        onValueChange = remember(email) { { email.value = it } },
        modifier = Modifier.height(300.dp),
        labelRes = R.string.email,
        multiline = true
    )
}
