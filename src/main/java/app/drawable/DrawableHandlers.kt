package app.drawable

import android.os.Handler
import android.os.Looper

/** Holds the lazily created main thread handler used by the drawable package. */
internal object DrawableHandlers {
  /** Main thread handler, created on first use without synchronization. */
  val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
}
