/*
 * Drawable-change callback whose default implementation ignores the new drawable.
 */
package app.ui.callbacks

import android.graphics.drawable.Drawable

interface DrawableListener {
    fun onDrawableChanged(drawable: Drawable) {}
}
