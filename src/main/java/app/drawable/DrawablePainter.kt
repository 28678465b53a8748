/*
 * Adapts an Android Drawable to a Compose Painter. Compose's alpha, color filter and layout
 * direction go straight to the drawable, and onDraw sizes the drawable to the draw area before
 * drawing it on the native canvas. While the painter is remembered, the drawable's callback is a
 * DrawableCallbackAdapter, whose invalidations bump the alpha tick and refresh
 * drawableIntrinsicSize. Because onDraw reads that tick, each invalidation redraws. onRemembered
 * starts an Animatable drawable, and onAbandoned or onForgotten stop it and detach the callback.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** A [Painter] that draws an Android [Drawable]. */
internal class DrawablePainter(internal val drawable: Drawable) : Painter(), RememberObserver {
  /**
   * Invalidation counter, not opacity.
   */
  internal val alpha = mutableStateOf(0)
  // Unspecified when the drawable has no intrinsic size
  internal val drawableIntrinsicSize = mutableStateOf(
    drawable.run {
      if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
      } else {
        Size.Unspecified
      }
    }
  )
  /**
   * Lazy, so the adapter is created only when onRemembered first attaches it.
   */
  private val callback by lazy { DrawableCallbackAdapter(this) }

  init {
    // Match the bounds to the intrinsic size when the drawable has one
    if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
      drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
  }

  override val intrinsicSize: Size
    get() = drawableIntrinsicSize.value

  override fun applyAlpha(alpha: Float): Boolean {
    // Example: 0.5 gives 127.5, which rounds to 128, and results outside 0..255 are clamped.
    val alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    drawable.alpha = alpha
    // Returning true tells Painter that alpha was applied here.
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }

  override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
    drawable.setLayoutDirection(
      when (layoutDirection) {
        LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
        LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
      }
    )
    return true
  }

  override fun DrawScope.onDraw() {
    drawIntoCanvas { canvas ->
      // Read the tick so that invalidations from the drawable trigger a redraw.
      alpha.value
      // Example: a 100.4 by 50.6 area gives bounds 0, 0, 100, 51.
      drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
      try {
        canvas.save()
        drawable.draw(canvas.nativeCanvas)
      } finally {
        // Restoring in finally keeps the canvas save count balanced even if draw throws.
        canvas.restore()
      }
    }
  }

  override fun onRemembered() {
    drawable.callback = callback
    drawable.setVisible(true, true)
    (drawable as? Animatable)?.start()
  }

  override fun onAbandoned() {
    (drawable as? Animatable)?.stop()
    drawable.setVisible(false, false)
    // The callback is cleared only after the animation is stopped and the drawable is hidden.
    drawable.callback = null
  }

  override fun onForgotten() = onAbandoned()
}
