/*
 * Emits one dropdown menu entry per item in the holder's current list, each labelled by a
 * MenuContentLambda that shows the item's text. Clicking an entry runs a SelectItemAction, which
 * stores the item in the shared selected state and flips the shared expanded state. The click
 * handler is remembered per item and is rebuilt only when selected, item or expanded reports a
 * change.
 */
package account.ui

import e8.Holder
import app.report2.DistributionSelectedItem
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda

class DropdownMenuItems(
    private val selected: MutableState<DistributionSelectedItem?>,
    private val expanded: MutableState<Boolean>,
    private val items: Holder<List<DistributionSelectedItem>>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the changed bits report no new input and the composer allows skipping;
        // otherwise every entry is emitted again.
        val skipping = (changed and 0x51) == 16 && composer.skipping
        if (skipping) {
            composer.skipToGroupEnd()
            return
        }

        // An empty list emits nothing, and entries appear in list order.
        for (item in items.value) {

            val menuContentLambda = MenuContentLambda(
                item = item,
            )

            val composableLambdaInstance = composableLambda(
                composer = composer,
                key = -1495623993,
                tracked = true,
                block = menuContentLambda
            )

            composer.startReplaceableGroup(1618982084)
            val selectedChanged = composer.changed(selected)
            val itemChanged = composer.changed(item)
            val changed2 = selectedChanged or itemChanged
            val expandedChanged = composer.changed(expanded)
            val changed3 = changed2 or expandedChanged
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks the first composition, so the action is built at least once
            // even when nothing has changed.
            if (changed3 || rememberedValue == Composer.Empty) {
                rememberedValue = SelectItemAction(
                    state = selected,
                    item = item,
                    expanded = expanded
                )
                composer.updateRememberedValue(rememberedValue)
            }
            composer.endReplaceableGroup()

            val onClick = rememberedValue as () -> Unit

            val content: @Composable () -> Unit = {
            DropdownMenuItem(
                text = composableLambdaInstance as @Composable () -> Unit,
                onClick = onClick,
            )
            }
            (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
        }
    }
}
