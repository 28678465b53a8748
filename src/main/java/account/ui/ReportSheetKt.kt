/*
 * Shows a bottom sheet, only while show is true, holding a header with a title and a close icon,
 * followed by a column of three buttons. The close icon, the third button and the sheet's own
 * dismiss handler all call onSubReport. Each of the three functions collects per-parameter change
 * bits into dirty, where bit 0 stands apart and parameter i uses bits 3i+1 to 3i+3. When every
 * field reads its low value and z() is true, only e() runs and nothing is built. ReportSheet
 * passes shifted slices of its dirty bits to ActionRow and ButtonColumn, so those shifts must
 * follow each function's parameter order.
 */
package account.ui

import buttons.SheetButton
import common.SheetModifiers
import app.ui.modal.CustomModalSheet
import theme.AppColors
import compose.theme.ThemeDefaults
import app.ui.modal.SheetSize

/**
 * Displays a modal sheet with reporting options.
 *
 * @param show Whether the sheet is shown; nothing is composed when false.
 * @param reasonSelected String resource id of the sheet title; a default title is used when bit 2 of [defaults] is set.
 * @param onSubBlockUser Callback of the first button.
 * @param onSubUnBlockUser Callback of the second button.
 * @param onSubReport Dismisses the sheet; also the callback of the close icon and the third button.
 * @param composer Composer used for this composition.
 * @param changed Bits used for tracking state changes.
 * @param defaults Bits marking parameters that take their default value.
 */
fun ReportSheet(
    show: Boolean,
    reasonSelected: Int,
    onSubBlockUser: () -> Unit,
    onSubUnBlockUser: () -> Unit,
    onSubReport: () -> Unit,
    composer: X.j_2,
    changed: Int,
    defaults: Int
) {
    // A var because a defaulted title swaps in a fixed id below; the restart closures then capture
    // that swapped value.
    var titleRes = reasonSelected
    var dirty = changed
    // Every later call in this function goes through restartComposer, not the composer that was
    // passed in.
    val restartComposer = composer.v(307620201)
    // A field is only filled in when the caller left it zero: 4 when c(show) is true, else 2, so
    // show=false with c false gives dirty = changed or 2.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.c(show)) 4 else 2) or changed
    }
    // This is non-zero only when bit value 2 of defaults is set; for example, defaults=2 gives 2
    // and defaults=0 gives 0.
    val titleDefaulted = defaults and 2
    if (titleDefaulted != 0) {
        // Setting 0x30 puts both 16 and 32 in the title field, so the check below counts it as low
        // (bit 4 set, bit 6 clear) without looking at titleRes.
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.j(titleRes)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.n(onSubBlockUser)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.n(onSubUnBlockUser)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (restartComposer.n(onSubReport)) 16384 else 8192)
    }
    // The mask keeps bit 0 and, in each field, its lowest and highest bit. 9362 is
    // 2+16+128+1024+8192, so all five fields must read 2. If onSubReport scored 16384 instead, bit
    // 13 would be clear and the body would be built.
    if ((0xb6db and dirty) == 9362 && restartComposer.z()) {
        restartComposer.e()
    } else {
        if (titleDefaulted != 0) {
            // Applied after the skip check, so a skipped pass never reads this default.
            titleRes = 2131820712
        }
        // With show false, no sheet is composed. The restart closure is set here and the early
        // return skips the one set at the end, so only one is assigned per call.
        if (!show) {
            val scope = restartComposer.Y()
            if (scope != null) {
                val title = titleRes
                // The closure re-enters with the original changed and defaults, not with dirty.
                scope.d = { recomposer: X.j_2, _: Int ->
                    ReportSheet(
                        show,
                        title,
                        onSubBlockUser,
                        onSubUnBlockUser,
                        onSubReport,
                        recomposer,
                        com.google.android.gms.internal.measurement.f0_2.q(changed or 1),
                        defaults
                    )
                }
            }
            return
        }
        val title = titleRes
        val flags = dirty
        // onSubReport is the sheet's first argument, which makes dismissing the sheet the same
        // action as the third button and the close icon.
        CustomModalSheet(
            onSubReport,
            SheetSize.FortyScreen,
            false,
            null,
            null,
            0.0f,
            0L,
            0L,
            0L,
            null,
            f0.c_2.b(restartComposer, -931782895, { sheetScope: C.r_2, content: X.j_2, contentChanged: Int ->
                if ((contentChanged and 0x51) == 16 && content.z()) {
                    content.e()
                } else {
                    val modifier = androidx.compose.foundation.c_2.a(
                        androidx.compose.ui.d_2.a_2.y,
                        p0.u_2.d,
                        p0.M_2.a
                    )
                    // Column
                    content.f(-483455358)
                    val measurePolicy = C.q_2.a(C.d_2.c, j0.b_2.a_2.l, content)
                    content.f(-1323940314)
                    val hash = content.A()
                    val localMap = content.q()
                    val factory = E0.e_2.a_2.b_5
                    val skippableContent = C0.x_2.b(modifier)
                    if (content.G() !is X.d_2) {
                        com.google.android.gms.internal.measurement.f0_2.k()
                    }
                    content.y()
                    if (content.p()) {
                        content.u(factory)
                    } else {
                        content.r()
                    }
                    A.d_2.u(content, E0.e_2.a_2.e, measurePolicy)
                    A.d_2.u(content, E0.e_2.a_2.d_4, localMap)
                    val setHash = E0.e_2.a_2.f
                    if (content.p() || content.h() != hash) {
                        A1.a_2.g(hash, content, hash, setHash)
                    }
                    B1.d_2.g(0, skippableContent, X.J0_2(content), content, 2058660585)
                    // The title field moves from bits 4-6 to 1-3 and onSubReport's field from
                    // 13-15 to 4-6. With title 16 and onSubReport 16384, ActionRow gets 2+32 = 34.
                    ActionRow(title, onSubReport, content, ((flags shr 3) and 0xe) or ((flags shr 9) and 0x70))
                    // Shifting right by six moves the fields of the three button callbacks onto
                    // ButtonColumn's first three fields. For example, 128, 1024 and 8192 become 2,
                    // 16 and 128, which is exactly the 146 ButtonColumn checks for.
                    ButtonColumn(onSubBlockUser, onSubUnBlockUser, onSubReport, content, (flags shr 6) and 0x3fe)
                    content.E()
                    content.F()
                    content.E()
                    content.E()
                }
                Unit
            }),
            restartComposer,
            ((dirty shr 9) and 0x70) or 0x186,
            48,
            2040
        )
    }
    // This is reached whether the body was built or skipped, so each visible pass leaves a closure
    // that calls ReportSheet again with the same arguments.
    val scope = restartComposer.Y()
    if (scope != null) {
        val title = titleRes
        scope.d = { recomposer: X.j_2, _: Int ->
            ReportSheet(
                show,
                title,
                onSubBlockUser,
                onSubUnBlockUser,
                onSubReport,
                recomposer,
                com.google.android.gms.internal.measurement.f0_2.q(changed or 1),
                defaults
            )
        }
    }
}

/**
 * Displays the sheet header: a centered title and a close icon, followed by a spacer.
 *
 * @param reasonSelected String resource id of the title.
 * @param onAdd Callback when the close icon is clicked.
 * @param composer Composer used for this composition.
 * @param changed Bits used for tracking state changes.
 */
fun ActionRow(
    reasonSelected: Int,
    onAdd: () -> Unit,
    composer: X.j_2,
    changed: Int
) {
    var dirty = changed
    val restartComposer = composer.v(-703151417)
    // The reasonSelected field gets 4 when j(reasonSelected) is true, else 2; a value set by the
    // caller is left unchanged.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.j(reasonSelected)) 4 else 2) or changed
    }
    // The onAdd field (32 or 16) is merged inside the test itself. The mask 0x5b keeps bits 0, 1,
    // 3, 4 and 6, and 18 = 2+16, so both fields must read low for the body to be skipped.
    if (((if ((changed and 0x70) == 0) dirty or (if (restartComposer.n(onAdd)) 32 else 16) else dirty) and 0x5b) == 18 &&
        restartComposer.z()
    ) {
        restartComposer.e()
    } else {
        val companion = androidx.compose.ui.d_2.a_2.y
        val horizontalPadding = 16f
        // The values 16, 12, 16 and 0 are passed with 8, and the result is then passed on with
        // 1.0f.
        val modifier = androidx.compose.foundation.layout.g_2.d(
            androidx.compose.foundation.layout.f_2.j(companion, horizontalPadding, 12f, horizontalPadding, 0.0f, 8),
            1.0f
        )
        // Box
        restartComposer.f(733328855)
        val measurePolicy = C.h_2.c(j0.b_2.a_2.a, false, restartComposer)
        restartComposer.f(-1323940314)
        val hash = restartComposer.P
        val localMap = restartComposer.Q()
        val factory = E0.e_2.a_2.b_5
        val skippableContent = C0.x_2.b(modifier)
        if (restartComposer.a !is X.d_2) {
            com.google.android.gms.internal.measurement.f0_2.k()
        }
        restartComposer.y()
        if (restartComposer.O) {
            restartComposer.u(factory)
        } else {
            restartComposer.r()
        }
        A.d_2.u(restartComposer, E0.e_2.a_2.e, measurePolicy)
        A.d_2.u(restartComposer, E0.e_2.a_2.d_4, localMap)
        val setHash = E0.e_2.a_2.f
        if (restartComposer.O || restartComposer.h() != hash) {
            B1.d_2.f(hash, restartComposer, hash, setHash)
        }
        B1.e_2.j(0, skippableContent, X.J0_2(restartComposer), restartComposer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.c_2.a
        // The title text is built from reasonSelected, the same id ReportSheet replaces when its
        // title takes the default.
        val title = C.c1_2.x(reasonSelected, restartComposer)
        val titleModifier = boxScope.a(companion, j0.b_2.a_2.d)
        val titleStyle = ThemeDefaults.defaults.sheetTitle
        U.R2_2.b(
            title, titleModifier, AppColors.sheetTitle, 0L, null, R0.x_2.N, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, titleStyle, restartComposer, 196992, 0, 65496
        )
        val closeModifier = androidx.compose.foundation.layout.g_2.n(
            androidx.compose.foundation.e_2.c(boxScope.a(companion, j0.b_2.a_2.e), false, null, K0.i_2(0), onAdd, 3),
            30f
        )
        // The icon's description comes from a fixed id, not from any parameter.
        val closeDescription = C.c1_2.x(2131820678, restartComposer)
        U.I0_2.a(J0.d_2.a(2131165501, restartComposer), closeDescription, closeModifier, 0L, restartComposer, 8, 8)
        A7.C_2.i(restartComposer, false, true, false, false)
        // This comes after the header's box, so the spacing sits below both the title and the
        // close icon.
        C.L0_2.d(restartComposer, SheetModifiers.bottomSpacing)
    }
    // The restart closure passes changed or 1, not dirty, just as ReportSheet does.
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.d = { recomposer: X.j_2, _: Int ->
            ActionRow(
                reasonSelected,
                onAdd,
                recomposer,
                com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
            )
        }
    }
}

/**
 * Displays a column of three buttons, with a divider before the third one.
 *
 * @param onBlockUser Callback of the first button.
 * @param ownUnBlockUser Callback of the second button.
 * @param onUnfriend Callback of the third button.
 * @param composer Composer used for this composition.
 * @param changed Bits used for tracking state changes.
 */
fun ButtonColumn(
    onBlockUser: () -> Unit,
    ownUnBlockUser: () -> Unit,
    onUnfriend: () -> Unit,
    composer: X.j_2,
    changed: Int
) {
    val restartComposer = composer.v(2120955314)
    var dirty: Int
    // Every field of this function holds a callback, each checked with n(): 4 or 2 for the first,
    // 32 or 16 for the second, 256 or 128 for the third.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.n(onBlockUser)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.n(ownUnBlockUser)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.n(onUnfriend)) 256 else 128)
    }
    // The mask 0x2db keeps bits 0, 1, 3, 4, 6, 7 and 9; 146 = 2+16+128, the low value in all three
    // fields.
    if ((dirty and 0x2db) == 146 && restartComposer.z()) {
        restartComposer.e()
    } else {
        val companion = androidx.compose.ui.d_2.a_2.y
        val fillModifier = androidx.compose.foundation.layout.g_2.c(companion, 1.0f)
        val horizontalPadding = 16f
        val modifier = androidx.compose.foundation.layout.f_2.j(
            fillModifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10
        )
        val arrangement = C.d_2.d
        val alignment = j0.b_2.a_2.m
        // Column
        restartComposer.f(-483455358)
        val measurePolicy = C.q_2.a(arrangement, alignment, restartComposer)
        restartComposer.f(-1323940314)
        val hash = restartComposer.P
        val localMap = restartComposer.Q()
        val factory = E0.e_2.a_2.b_5
        val skippableContent = C0.x_2.b(modifier)
        if (restartComposer.a !is X.d_2) {
            com.google.android.gms.internal.measurement.f0_2.k()
        }
        restartComposer.y()
        if (restartComposer.O) {
            restartComposer.u(factory)
        } else {
            restartComposer.r()
        }
        A.d_2.u(restartComposer, E0.e_2.a_2.e, measurePolicy)
        A.d_2.u(restartComposer, E0.e_2.a_2.d_4, localMap)
        val setHash = E0.e_2.a_2.f
        if (restartComposer.O || restartComposer.h() != hash) {
            B1.d_2.f(hash, restartComposer, hash, setHash)
        }
        B1.e_2.j(0, skippableContent, X.J0_2(restartComposer), restartComposer, 2058660585)
        // The first callback's field moves up three bits into the button's second field. For
        // example, 2 becomes 16, and 0x186 is added to it.
        SheetButton(false, onBlockUser, 2131820587, null, false, restartComposer, ((dirty shl 3) and 0x70) or 0x186, 24)
        // The second field already sits at bits 4-6, so it is masked and passed on without any
        // shift.
        SheetButton(false, ownUnBlockUser, 2131821459, null, false, restartComposer, (dirty and 0x70) or 0x186, 24)
        // A 12-unit gap and the divider separate the third button from the first two.
        C.L0_2.d(restartComposer, androidx.compose.foundation.layout.g_2.f(companion, 12f))
        U.k0_2.a(null, 0.0f, 0L, restartComposer, 0, 7)
        // The third field moves down from bits 7-9 to 4-6. For example, 128 becomes 16.
        SheetButton(false, onUnfriend, 2131820628, null, false, restartComposer, ((dirty shr 3) and 0x70) or 0x186, 24)
        // An 8-unit gap follows the last button.
        C.L0_2.d(restartComposer, androidx.compose.foundation.layout.g_2.f(companion, 8f))
        restartComposer.U(false)
        restartComposer.U(true)
        restartComposer.U(false)
        restartComposer.U(false)
    }
    // The closure rebuilds the column with the same three callbacks and changed or 1.
    val scope = restartComposer.Y()
    if (scope != null) {
        scope.d = { recomposer: X.j_2, _: Int ->
            ButtonColumn(
                onBlockUser,
                ownUnBlockUser,
                onUnfriend,
                recomposer,
                com.google.android.gms.internal.measurement.f0_2.q(changed or 1)
            )
        }
    }
}
