package account.ui

import form.FormOption
import form.FormValue
import form.ReportForm
import form.ReportFormState
import reasons.ReasonForm

/**
 * Content of the custom modal sheet: a horizontally padded column holding the reason form.
 *
 * @param config Form data passed on to the form.
 * @param state Form state passed on to the form.
 * @param onTextChange Callback receiving entered text.
 * @param onSelect Callback receiving a selection.
 * @param changed Bits used for tracking state changes.
 */
class ModalSheetContent4(
    private val config: ReportForm,
    private val state: ReportFormState,
    private val onTextChange: (String) -> Unit,
    private val onSelect: (FormOption, FormValue) -> Unit,
    private val changed: Int
) : (C.r_2, X.j_2, Int) -> Unit {

    override fun invoke(sheetScope: C.r_2, composer: X.j_2, contentChanged: Int) {
        // Skips only when bits 0, 4 and 6 give exactly 16 and z() returns true. Otherwise the
        // column is composed.
        if ((contentChanged and 0x51) == 16 && composer.z()) {
            composer.e()
        } else {
            // Only horizontal padding of 16 is set; the vertical padding stays at zero.
            val modifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_2.y, 16f, 0.0f, 2)
            // Column
            composer.f(-483455358)
            val measurePolicy = C.q_2.a(C.d_2.c, j0.b_2.a_2.l, composer)
            composer.f(-1323940314)
            val hash = composer.A()
            val localMap = composer.q()
            val factory = E0.e_2.a_2.b_5
            val skippableContent = C0.x_2.b(modifier)
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
            }
            composer.y()
            if (composer.p()) {
                composer.u(factory)
            } else {
                composer.r()
            }
            A.d_2.u(composer, E0.e_2.a_2.e, measurePolicy)
            A.d_2.u(composer, E0.e_2.a_2.d_4, localMap)
            val setHash = E0.e_2.a_2.f
            if (composer.p() || composer.h() != hash) {
                A1.a_2.g(hash, composer, hash, setHash)
            }
            B1.d_2.g(0, skippableContent, X.J0_2(composer), composer, 2058660585)
            val flags = changed
            // The slots in bits 4-12 are copied from changed unchanged. Slot 0 is always the fixed
            // value 8 and is never taken from changed.
            ReasonForm(
                config,
                state,
                onTextChange,
                onSelect,
                composer,
                (flags and 0x70) or 8 or (flags and 0x380) or (flags and 0x1c00)
            )
            N.N0_2.g(composer)
        }
    }
}
