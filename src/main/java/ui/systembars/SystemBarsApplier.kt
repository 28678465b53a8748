/*
 * Sets status and navigation bar colors with icon darkness and a color transform; navigation also
 * takes contrast enforcement.
 */
package ui.systembars

import p0.u_2

interface SystemBarsApplier {
    fun setStatusBarColor(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (u_2) -> u_2
    )

    fun setNavigationBarColor(
        color: Long,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (u_2) -> u_2
    )
}
