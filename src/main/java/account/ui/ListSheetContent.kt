/*
 * Packs the arguments of a ReasonListSheet call into an object so the sheet can be composed later
 * through invoke(). Each invocation passes the same five values the object was built with, so what
 * the sheet shows is fixed when the object is created.
 */
package account.ui

import androidx.compose.runtime.Composable
import app.actions.DismissAction
import app.handlers.ItemActionHandler
import app.report2.DistributionSelectedItem
import app.report2.DistributionSelection
import e8.Holder

/**
 * Re-invokes [ReasonListSheet] with the captured arguments; [flags] are the caller's change flags.
 */
class ListSheetContent(
    val visible: Boolean,
    val items: Holder<List<DistributionSelectedItem>>,
    val selection: Holder<DistributionSelection.Data>,
    val onDismiss: DismissAction,
    val onAction: ItemActionHandler,
    val flags: Int
) {
    @Composable
    operator fun invoke() {
        ReasonListSheet(visible, items, selection, onDismiss, onAction)
    }
}
