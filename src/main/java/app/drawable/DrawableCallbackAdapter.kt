package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size

/** A [Drawable.Callback] that forwards invalidations to the painter and scheduling to the main thread. */
internal class DrawableCallbackAdapter(private val painter: DrawablePainter) : Drawable.Callback {

  override fun invalidateDrawable(drawable: Drawable) {
    // The counter is read in onDraw, so each increment makes the painter redraw.
    painter.alpha.value++
    // Size of the painter's drawable; unspecified when it has no intrinsic size
    painter.drawableIntrinsicSize.value = painter.drawable.run {
      if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
      } else {
        Size.Unspecified
      }
    }
  }

  override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, timestamp: Long) {
    // The timestamp is in the uptime base that postAtTime expects; the runnable runs on the main
    // thread.
    DrawableHandlers.mainHandler.postAtTime(runnable, timestamp)
  }

  override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
    // Removes every pending post of this runnable, whichever drawable scheduled it.
    DrawableHandlers.mainHandler.removeCallbacks(runnable)
  }
}
