package app.cards

import C.c1_2
import U.R2_2
import U.Z1_2
import U.a2_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.calendar.ui.BrandCard
import app.checkout.model.Card
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import com.pritavik.myhotlunchbox.R

/**
 * Body of a saved card's outlined card: brand header, card number, expiry date,
 * nickname and the "default" switch.
 */
class PaymentCardContent(
    @JvmField val card: Card,
    onEdit: NavigationLambda,
    @JvmField val onDelete: eb.a_2<Ra.D_2>,
    @JvmField val changed: Int,
    @JvmField val onDefaultChanged: eb.l_2<Boolean, Ra.D_2>
) : fb.k_2<Any?>(3), eb.q_2<Any?, Any?, Any?, Any?> {

    @JvmField
    val onEdit: eb.a_2<Ra.D_2> = onEdit

    override fun l(scope: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as X.j_2
        val flags = (flagsArg as Number).toInt()
        // 0x51 is 81, bits 1, 16 and 64; only when bit 16 alone is set and composer.z() is true
        // does the body skip to composer.e() and draw nothing.
        if ((flags and 0x51) == 16 && composer.z()) {
            composer.e()
        } else {
            val brand = card.brand
            // 0x3f0 is 1008, so only bits 4 to 9 of changed reach BrandCard; the switch below
            // takes its own bits from changed.
            BrandCard(brand, onEdit, onDelete, composer, changed and 0x3f0)
            val emptyModifier = androidx.compose.ui.d_2.a_2.y
            val paddedModifier = androidx.compose.foundation.layout.f_2.h(emptyModifier, 16f, 0.0f, 2)

            // Outer column
            composer.f(-483455358)
            // This arrangement and alignment are reused by every column below, so changing them
            // here changes all four columns.
            val verticalArrangement = C.d_2.c
            val horizontalAlignment = j0.b_2.a_2.l
            val measurePolicy = C.q_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val keyHash = composer.A()
            val localMap = composer.q()
            // One nodeFactory serves all six containers.
            val nodeFactory = E0.e_2.a_2.b_5
            val materialized = C0.x_2.b(paddedModifier)
            // Every container repeats this check: when composer.G() is not an X.d_2, f0_2.k() runs
            // and a NullPointerException ends rendering.
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
                throw NullPointerException()
            }
            composer.y()
            // nodeFactory is used only on the composer.p() branch; otherwise composer.r() runs.
            if (composer.p()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = E0.e_2.a_2.e
            A.d_2.u(composer, setMeasurePolicy, measurePolicy)
            val setLocalMap = E0.e_2.a_2.d_4
            A.d_2.u(composer, setLocalMap, localMap)
            val setCompositeKeyHash = E0.e_2.a_2.f
            // The key hash is written only when composer.p() is true or the stored composer.h()
            // differs from keyHash, so an unchanged hash is not rewritten.
            if (composer.p() || !fb.j_2.a(composer.h(), keyHash)) {
                A1.a_2.g(keyHash, composer, keyHash, setCompositeKeyHash)
            }
            // All six containers pass the same 2058660585 here.
            B1.d_2.g(0, materialized, X.J0_2<Any?>(composer), composer, 2058660585)

            // Card number column
            composer.f(-483455358)
            val numberPolicy = C.q_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val numberKeyHash = composer.A()
            val numberLocalMap = composer.q()
            val numberMaterialized = C0.x_2.b(emptyModifier)
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
                throw NullPointerException()
            }
            composer.y()
            if (composer.p()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            A.d_2.u(composer, setMeasurePolicy, numberPolicy)
            A.d_2.u(composer, setLocalMap, numberLocalMap)
            if (composer.p() || !fb.j_2.a(composer.h(), numberKeyHash)) {
                A1.a_2.g(numberKeyHash, composer, numberKeyHash, setCompositeKeyHash)
            }
            B1.d_2.g(0, numberMaterialized, X.J0_2<Any?>(composer), composer, 2058660585)
            // Each label uses labelColor, labelWeight and typography.n, except the default switch
            // label, which uses typography.m.
            val numberTitle = c1_2.x(R.string.card_2, composer)
            val labelColor = ColorPalette.GrayBlue
            val labelWeight = R0.x_2.N
            val typography = ThemeDefaults.defaults
            R2_2.b(numberTitle, null, labelColor, 0L, null, labelWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                typography.n, composer, 196992, 0, 65498)
            val valueColor = ColorPalette.SlateGray
            R2_2.b(card.last4Formatted, null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, composer, 384, 0, 131066)
            // The card number column ends with this single call, while the other five containers
            // each end with an E, F, E, E block.
            N.N0_2.g(composer)

            // Expiry date column
            val spacing = 8f
            val expiryModifier = androidx.compose.foundation.layout.f_2.j(emptyModifier, 0.0f, spacing, 0.0f, 0.0f, 13)
            composer.f(-483455358)
            val expiryPolicy = C.q_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val expiryKeyHash = composer.A()
            val expiryLocalMap = composer.q()
            val expiryMaterialized = C0.x_2.b(expiryModifier)
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
                throw NullPointerException()
            }
            composer.y()
            if (composer.p()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            A.d_2.u(composer, setMeasurePolicy, expiryPolicy)
            A.d_2.u(composer, setLocalMap, expiryLocalMap)
            if (composer.p() || !fb.j_2.a(composer.h(), expiryKeyHash)) {
                A1.a_2.g(expiryKeyHash, composer, expiryKeyHash, setCompositeKeyHash)
            }
            B1.d_2.g(0, expiryMaterialized, X.J0_2<Any?>(composer), composer, 2058660585)
            R2_2.b(c1_2.x(R.string.expiry_date, composer), null, labelColor, 0L, null, labelWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, typography.n, composer, 196992, 0, 65498)
            R2_2.b(card.expirationDateFormatted, null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                0, null, null, composer, 384, 0, 131066)
            // This closes the expiry column. The blocks below close the nickname column, the
            // default switch row, the outer row and the outer column, innermost first. Reordering
            // or dropping one leaves an f call above unmatched.
            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // Row holding the nickname and the default switch
            val rowModifier = androidx.compose.foundation.layout.f_2.h(
                androidx.compose.foundation.layout.g_2.d(emptyModifier, 1.0f), 0.0f, spacing, 1
            )
            // The outer row uses C.d_2.g, while the default switch row uses C.d_2.a. Both use the
            // same vertical alignment.
            val rowArrangement = C.d_2.g
            val verticalAlignment = j0.b_2.a_2.j
            composer.f(693286680)
            val rowPolicy = C.F0_2.a(rowArrangement, verticalAlignment, composer)
            composer.f(-1323940314)
            val rowKeyHash = composer.A()
            val rowLocalMap = composer.q()
            val rowMaterialized = C0.x_2.b(rowModifier)
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
                throw NullPointerException()
            }
            composer.y()
            if (composer.p()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            A.d_2.u(composer, setMeasurePolicy, rowPolicy)
            A.d_2.u(composer, setLocalMap, rowLocalMap)
            if (composer.p() || !fb.j_2.a(composer.h(), rowKeyHash)) {
                A1.a_2.g(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            B1.d_2.g(0, rowMaterialized, X.J0_2<Any?>(composer), composer, 2058660585)
            // The weight must be greater than zero. The literal 1.0f passes, so the exception is
            // reached only if this value becomes zero or negative.
            if (!(1.0f > 0.0)) {
                val message = P5.o_2.b("invalid weight ", 1.0f, "; must be greater than zero")
                throw IllegalArgumentException(message.toString())
            }
            // Only the nickname column carries this weight element, so it takes the row width left
            // after the default switch row.
            val element = LayoutWeightElement(lb.l_2.w(1.0f, Float.MAX_VALUE), true)

            // Nickname column
            composer.f(-483455358)
            val nicknamePolicy = C.q_2.a(verticalArrangement, horizontalAlignment, composer)
            composer.f(-1323940314)
            val nicknameKeyHash = composer.A()
            val nicknameLocalMap = composer.q()
            val nicknameMaterialized = C0.x_2.b(element)
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
                throw NullPointerException()
            }
            composer.y()
            if (composer.p()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            A.d_2.u(composer, setMeasurePolicy, nicknamePolicy)
            A.d_2.u(composer, setLocalMap, nicknameLocalMap)
            if (composer.p() || !fb.j_2.a(composer.h(), nicknameKeyHash)) {
                A1.a_2.g(nicknameKeyHash, composer, nicknameKeyHash, setCompositeKeyHash)
            }
            B1.d_2.g(0, nicknameMaterialized, X.J0_2<Any?>(composer), composer, 2058660585)
            R2_2.b(c1_2.x(R.string.card_nickname, composer), null, labelColor, 0L, null, labelWeight, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, typography.n, composer, 196992, 0, 65498)
            val nickname = card.customName
            // A null customName shows an empty value, so the nickname label still appears.
            R2_2.b(nickname ?: "", null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                null, composer, 384, 3120, 120826)
            composer.E()
            composer.F()
            composer.E()
            composer.E()

            // Default switch row
            composer.f(693286680)
            val defaultPolicy = C.F0_2.a(C.d_2.a, verticalAlignment, composer)
            composer.f(-1323940314)
            val defaultKeyHash = composer.A()
            val defaultLocalMap = composer.q()
            val defaultMaterialized = C0.x_2.b(emptyModifier)
            if (composer.G() !is X.d_2) {
                com.google.android.gms.internal.measurement.f0_2.k()
                throw NullPointerException()
            }
            composer.y()
            if (composer.p()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            A.d_2.u(composer, setMeasurePolicy, defaultPolicy)
            A.d_2.u(composer, setLocalMap, defaultLocalMap)
            if (composer.p() || !fb.j_2.a(composer.h(), defaultKeyHash)) {
                A1.a_2.g(defaultKeyHash, composer, defaultKeyHash, setCompositeKeyHash)
            }
            B1.d_2.g(0, defaultMaterialized, X.J0_2<Any?>(composer), composer, 2058660585)
            R2_2.b(c1_2.x(R.string.default_, composer), null, labelColor, 0L, null, labelWeight, null, 0L, null, null,
                0L, 0, false, 0, 0, null, typography.m, composer, 196992, 0, 65498)
            C.L0_2.d(composer, androidx.compose.foundation.layout.g_2.r(emptyModifier, spacing))
            val isDefault = card.isDefault
            // A null isDefault draws the switch unchecked.
            val checked = isDefault ?: false
            // Only a card that is not yet the default can be switched on
            val enabled = isDefault == false
            val inactiveTrack = ColorPalette.LightGray
            val switchColors = Z1_2.a(labelColor, ColorPalette.Green, labelColor, inactiveTrack, composer)
            // Moves bits 10 to 12 of changed down to bits 4 to 6. For example, changed 0x400 gives
            // 0x10.
            a2_2.a(checked, onDefaultChanged, null, null, enabled, switchColors, null, composer, (changed shr 6) and 0x70, 76)
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
            composer.E()
            composer.F()
            composer.E()
            composer.E()
        }
        return Ra.D_2.a
    }
}
