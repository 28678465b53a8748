package account.ui

import e8.Holder
import model.Reason

/**
 * Recomposes the reason list with the captured arguments.
 *
 * @param changed Bits used for tracking state changes.
 * @param reason The currently selected reason.
 * @param items Holder of the list of reasons to be displayed.
 * @param onDismiss Callback passed on to the reason list.
 * @param onReason Callback to be invoked when a reason is selected.
 */
class ReasonListRecompose(
    val changed: Int,
    val reason: Reason,
    val items: Holder<List<Reason>>,
    val onDismiss: () -> Unit,
    val onReason: (Reason) -> Unit
) : (X.j_2, Int) -> Unit {

    override fun invoke(composer: X.j_2, ignored: Int) {
        // The Int argument is ignored. The flags come only from the captured changed, with bit 0
        // set before passing through q.
        val flags = com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
        val onSelect = onReason
        val dismiss = onDismiss
        // ReasonList takes the selection callback before the dismiss callback, which is the
        // reverse of the constructor order.
        ReasonList(items, reason, onSelect, dismiss, composer, flags)
    }
}
