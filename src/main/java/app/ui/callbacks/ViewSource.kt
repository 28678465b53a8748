/*
 * Exposes a typed view, covariant in T, plus drawable-change callbacks.
 */
package app.ui.callbacks

import android.view.View

interface ViewSource<out T : View> : DrawableListener {
    val view: T
}
