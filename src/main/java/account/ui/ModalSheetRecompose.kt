package account.ui

import form.FormOption
import form.FormValue
import form.ReportForm
import form.ReportFormState

/**
 * Recomposes the report form sheet with the captured arguments.
 *
 * @param config Form data passed on to the sheet.
 * @param state Form state passed on to the sheet.
 * @param onTextChange Callback receiving entered text.
 * @param onSelect Callback receiving a selection.
 * @param onDismiss Callback passed on to the sheet.
 * @param enabled Flag passed on to the sheet.
 * @param changed Bits used for tracking state changes.
 */
class ModalSheetRecompose(
    private val config: ReportForm,
    private val state: ReportFormState,
    private val onTextChange: (String) -> Unit,
    private val onSelect: (FormOption, FormValue) -> Unit,
    private val onDismiss: () -> Unit,
    private val enabled: Boolean,
    private val changed: Int
) : (X.j_2, Int) -> Unit {

    override fun invoke(composer: X.j_2, ignored: Int) {
        // The Int argument is ignored. The flags are rebuilt from the captured changed with bit 0
        // set, then passed through q.
        val flags = com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
        // The arguments keep the constructor order, with composer and the flags last.
        C.L0_2.c(config, state, onTextChange, onSelect, onDismiss, enabled, composer, flags)
    }
}
