package app.subscription

import compose.theme.ColorPalette

object OutlinedButtonComposables {
    val OutlinedButtonLambda: f0.a_2 = f0.a_2(-1149746824, false, { rowScope: C.G0_2, composer: X.j_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.z()) {
            composer.e()
        } else {
            // The label is drawn in ColorPalette.Green.
            U.R2_2.b(C.c1_2.x(2131820629, composer), null, ColorPalette.Green, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, composer, 384, 0, 131066)
        }
    })
}
