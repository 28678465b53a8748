package app.ui.modal

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.setViewTreeLifecycleOwner

class PopupDisposer(private val popup: ModalSheetPopup) : DisposableEffectResult {

    /**
     * The composition is disposed while the lifecycle owner is still set, and only then is the
     * view detached.
     */
    override fun dispose() {
        popup.disposeComposition()
        popup.setViewTreeLifecycleOwner(null)
        // Remove the popup from the activity's decor view.
        popup.decorView.removeView(popup)
    }
}
