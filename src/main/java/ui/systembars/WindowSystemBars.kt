/*
 * Applies bar colors and icon darkness to an Android Window. It skips colors when window is null.
 * Icon darkness is passed to the L0_2 controller first. The controller's result then decides
 * whether the color goes through the transform before w_2.h writes it.
 */
package ui.systembars

import E1.L0_2
import android.os.Build
import android.view.View
import android.view.Window
import p0.u_2
import p0.w_2

class WindowSystemBars(view: View, private val window: Window?) : SystemBarsApplier {
    /**
     * Created only when a window exists, so a null window skips every controller call.
     */
    private val insetsController: L0_2? =
        if (window != null) L0_2(view, window) else null

    override fun setStatusBarColor(
        color: Long,
        darkIcons: Boolean,
        transformColorForLightContent: (u_2) -> u_2
    ) {
        val controller = insetsController
        controller?.a?.d(darkIcons)
        window?.let {
            val colorToSet =
                if (darkIcons && (controller == null || !controller.a.b())) {
                    transformColorForLightContent(u_2(color)).a
                } else {
                    color
                }
            @Suppress("DEPRECATION")
            it.statusBarColor = w_2.h(colorToSet)
        }
    }

    override fun setNavigationBarColor(
        color: Long,
        darkIcons: Boolean,
        isNavigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (u_2) -> u_2
    ) {
        val controller = insetsController
        controller?.a?.c(darkIcons)
        // The contrast flag is set only on Android Q (API 29) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && window != null) {
            window.isNavigationBarContrastEnforced = isNavigationBarContrastEnforced
        }

        window?.let {
            val colorToSet =
                if (darkIcons && (controller == null || !controller.a.a())) {
                    transformColorForLightContent(u_2(color)).a
                } else {
                    color
                }
            @Suppress("DEPRECATION")
            it.navigationBarColor = w_2.h(colorToSet)
        }
    }
}
