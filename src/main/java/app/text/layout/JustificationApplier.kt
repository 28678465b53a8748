/*
 * Hands a StaticLayout builder and justify flag to JustificationHelper.set.
 */
package app.text.layout

import android.text.StaticLayout
import app.text.compat.JustificationHelper

fun applyJustification(b: StaticLayout.Builder, justify: Boolean) {
    JustificationHelper.set(b, justify)
}
