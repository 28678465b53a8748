/*
 * Holds one lambda that draws a Separator with a modifier built from 1.0f and 12, or only calls
 * composer.e() when changed masked by 0xb is 2 and composer.z() holds.
 */
package app.subscription

import androidx.compose.ui.Modifier

object SpacerComposables {
    val SpacerLambda: f0.a_2 = f0.a_2(-1307333825, false, { composer: X.j_2, changed: Int ->
        if ((changed and 0xb) == 2 && composer.z()) {
            composer.e()
        } else {
            val modifier = androidx.compose.foundation.layout.f_2.f(androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f), 12)
            Separator(modifier, composer, 438)
        }
    })
}
