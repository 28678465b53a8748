/*
 * Hands a StaticLayout builder and strategy value to BreakStrategyHelper.set.
 */
package app.text.layout

import android.text.StaticLayout

fun applyBreakStrategy(b: StaticLayout.Builder, strategy: Int) {
    BreakStrategyHelper.set(b, strategy)
}
