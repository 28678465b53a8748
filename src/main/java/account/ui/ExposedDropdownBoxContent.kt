/*
 * Builds the body of an exposed dropdown box: a single-line input field anchored to the menu that
 * shows the selected item's text, and a dropdown menu that lists the items through
 * DropdownMenuItems. The field drops typed text, so its value changes only when a menu entry sets
 * selected. The menu's visibility comes from expanded, and its dismiss callback is a remembered
 * ExpandedToggle over that same state.
 */
package account.ui

import androidx.compose.ui.res.stringResource
import e8.Holder
import app.report2.DistributionSelectedItem
import app.ui2.InputField
import bottomsheet.ExpandedToggle
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
class ExposedDropdownBoxContent(
    private val selected: MutableState<DistributionSelectedItem?>,
    private val expanded: MutableState<Boolean>,
    private val items: Holder<List<DistributionSelectedItem>>,
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ExposedDropdownMenuBoxScope,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        if ((dirty and 14) == 0) {
            // When the caller has not already reported whether scope changed, asks the composer
            // and records the answer in dirty before the skip check.
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }

        val skipping = (dirty and 91) == 18 && composer.skipping
        if (skipping) {
            composer.skipToGroupEnd()
            return
        }

        val item = selected.value

        // With no selection the field shows an empty string.
        val text = item?.text ?: ""

        // menuAnchor ties the field to the box, so the menu is positioned against it.
        val menuAnchor = with(scope) { Modifier.menuAnchor() }
        val field: @Composable () -> Unit = {
        InputField(
            value = text,
            onValueChange = StringIgnoreLambda,
            modifier = menuAnchor,
            singleLine = true,
            label = stringResource(2131821042),
        )
        }
        (field as Function2<Composer, Int, Unit>).invoke(composer, 0)

        // Read once here, so this composition uses a single value for the menu's expanded flag.
        val booleanValue = expanded.value

        composer.startReplaceableGroup(1157296644)
        val changed2 = composer.changed(expanded)
        var rememberedValue = composer.rememberedValue()
        if (changed2 || rememberedValue == Composer.Empty) {
            rememberedValue = ExpandedToggle(3, expanded)
            composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()

        val onDismissRequest = rememberedValue as () -> Unit

        val menuItems = DropdownMenuItems(selected, expanded, items)

        val menu: @Composable () -> Unit = {
        scope.ExposedDropdownMenu(
            expanded = booleanValue,
            onDismissRequest = onDismissRequest,
            content = composableLambda(composer, -749173690, true, menuItems) as @Composable ColumnScope.() -> Unit,
        )
        }
        (menu as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
