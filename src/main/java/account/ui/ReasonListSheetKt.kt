package account.ui

import e8.Holder
import handlers.SheetHandler
import app.ui.modal.CustomModalSheet
import model.Reason
import reportdata.ReportRows
import app.ui.modal.SheetSize
import viewmodel.ReportViewModel

/**
 * Shows the full-screen modal sheet with the list of reasons for selection.
 *
 * @param show Whether the sheet is shown; nothing is composed when false.
 * @param reasonList Holder of the list of reasons to be displayed.
 * @param reportRowItem Holder of the row whose selected reason and notes prefill the sheet.
 * @param onDismiss Handler passed on to the sheet content.
 * @param viewModel Passed on to the sheet content.
 * @param composer Composer used for this composition.
 * @param changed Bits used for tracking state changes.
 */
fun ReasonListSheet(
    show: Boolean,
    reasonList: Holder<List<Reason>>,
    reportRowItem: Holder<ReportRows.Row?>,
    onDismiss: SheetHandler,
    viewModel: ReportViewModel,
    composer: X.j_2,
    changed: Int
) {
    // Each parameter owns a three-bit slot starting at bit 1 (show in 0xe, reasonList in 0x70, and
    // so on). A slot the caller left at zero is set to 2 when the check returns false and to 4
    // when it returns true.
    val restartComposer = composer.v(-1718151051)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.c(show)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.I(reasonList)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.I(reportRowItem)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.n(onDismiss)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (restartComposer.n(viewModel)) 16384 else 8192)
    }
    // Skips only when bit 0 is clear and every slot reads exactly 2. Five slots of 2 give 0x2492 =
    // 9362; the mask 0xb6db drops the middle bit of each slot.
    if ((dirty and 0xb6db) == 9362 && restartComposer.z()) {
        restartComposer.e()
    } else {
        // This early return bypasses the registration at the end, so the restart lambda is set
        // here too, with the same captured arguments.
        if (!show) {
            val scope = restartComposer.Y()
            if (scope != null) {
                scope.d = { recomposer: X.j_2, _: Int ->
                    ReasonListSheet(
                        show,
                        reasonList,
                        reportRowItem,
                        onDismiss,
                        viewModel,
                        recomposer,
                        com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
                    )
                }
            }
            return
        }
        // Remembered flag, initially false
        restartComposer.f(-492369756)
        var showSheet = restartComposer.h()
        val empty = X.j_2.a_2.a
        val policy = X.f1_2.a
        // The flag is created only while the slot still holds the empty marker, so later passes
        // keep the stored value.
        if (showSheet == empty) {
            showSheet = L3.E_2.m(false, policy)
            restartComposer.x(showSheet)
        }
        restartComposer.U(false)
        val showSheetState = showSheet as X.f0_2<Boolean>

        // Remembered selected reason, taken from the report row
        restartComposer.f(-492369756)
        var reasonSelected = restartComposer.h()
        // The row is read once and used only for first-time setup. Later changes to the row do not
        // reset the remembered reason or notes.
        val rowValue: Any? = reportRowItem.value
        if (reasonSelected == empty) {
            // A null row leaves the selected reason null.
            val row = rowValue as ReportRows.Row?
            reasonSelected = L3.E_2.m(row?.selectedReason, policy)
            restartComposer.x(reasonSelected)
        }
        restartComposer.U(false)
        val reasonSelectedState = reasonSelected as X.f0_2<Any?>

        // Remembered notes, taken from the report row or empty
        restartComposer.f(-492369756)
        var notes = restartComposer.h()
        if (notes == empty) {
            // A null row or null notes start the text as an empty string.
            val row = rowValue as ReportRows.Row?
            val notesText = row?.notes ?: ""
            notes = L3.E_2.m(notesText, policy)
            restartComposer.x(notes)
        }
        restartComposer.U(false)
        val notesState = notes as X.f0_2<String>

        val localValue = restartComposer.m(F0.g0_2.m_3) as F0.j1_2?
        CustomModalSheet(
            ReasonSheetDismiss.INSTANCE,
            SheetSize.FullScreen,
            false,
            null,
            null,
            0.0f,
            0L,
            0L,
            0L,
            null,
            f0.c_2.b(
                restartComposer,
                -1483004387,
                ReasonListSheetContent(
                    notesState,
                    onDismiss,
                    showSheetState,
                    reasonSelectedState,
                    reasonList,
                    localValue,
                    viewModel,
                    reportRowItem
                )
            ),
            restartComposer,
            3510,
            48,
            2032
        )
    }
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.d = { recomposer: X.j_2, _: Int ->
            ReasonListSheet(
                show,
                reasonList,
                reportRowItem,
                onDismiss,
                viewModel,
                recomposer,
                com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
            )
        }
    }
}
