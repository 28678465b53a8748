package app.cardwidget

import com.stripe.android.view.CardNumberTextInputLayout

// Starts the progress view's show or hide animation when the flag changes
class ProgressAnimationObserver(
    private val layout: CardNumberTextInputLayout
) : F0.z0_2(2, false) {

    override fun v(property: mb.g_2<*>, oldValue: Any?, newValue: Any?) {
        val isShown = newValue as Boolean
        // Equal old and new values start nothing, so repeated writes never restart the animation.
        if ((oldValue as Boolean) == isShown) return
        if (isShown) {
            layout.b1.startAnimation(layout.b1.y)
        } else {
            layout.b1.startAnimation(layout.b1.z)
        }
    }
}
