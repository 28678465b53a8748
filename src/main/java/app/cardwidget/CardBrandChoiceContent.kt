/*
 * Captures every argument of a brand choice call. When invoked, it forwards them unchanged, in the
 * same order, to Ca.E_2.b, followed by the received X.j_2 and a flags value built from
 * changedFlags.
 */
package app.cardwidget

import androidx.compose.ui.Modifier

/**
 * Composable content that renders the card brand choice with the captured arguments.
 */
class CardBrandChoiceContent(
    private val showBrands: Boolean,
    private val selectedBrand: k9.f_2,
    private val brands: List<k9.f_2>,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val index: Int,
    private val checked: Boolean,
    private val focused: Boolean,
    private val modifier: Modifier,
    private val onBrandSelected: A7.m0_2,
    private val changedFlags: Int
) : (X.j_2?, Int) -> Unit {
    override fun invoke(p1: X.j_2?, p2: Int) {
        // The stored changedFlags is ORed with 1 before passing through f0_2.q, and the incoming
        // p2 is never read.
        val updatedFlags = com.google.android.gms.internal.measurement.f0_2.q(changedFlags or 1)
        Ca.E_2.b(
            showBrands,
            selectedBrand,
            brands,
            enabled,
            loading,
            index,
            checked,
            focused,
            modifier,
            onBrandSelected,
            p1,
            updatedFlags
        )
    }
}
