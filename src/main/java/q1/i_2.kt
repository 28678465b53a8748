/*
 * Activity base that is its own LifecycleOwner, backed by the registry y, and routes key events
 * through E1.r_2. Both dispatch overrides first offer the event to E1.r_2.a on the decor view and
 * stop if it returns true. Otherwise plain key events go to E1.r_2.b with this activity as its
 * E1.r_2.a_2, while shortcut events go straight to the platform.
 */
package q1

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.W_2

import u.A_2

open class i_2 : Activity(), LifecycleOwner, E1.r_2.a_2 {

    init {
        A_2<Any>()
    }

    @JvmField
    val y = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = y

    /**
     * Calls the platform dispatchKeyEvent, so E1.r_2.b can fall back to it without re-entering the
     * override below.
     */
    final override fun b(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    // Key events are first offered to the view hierarchy's pre-dispatch handlers
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val root: View = window.decorView
        return if (E1.r_2.a(root, event)) {
            return true
        } else E1.r_2.b(this, root, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val root: View = window.decorView
        return if (E1.r_2.a(root, event)) {
            return true
        } else super.dispatchKeyShortcutEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        W_2.b_2.b(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Moves y to CREATED before the platform saves state.
        with(y) { h(Lifecycle.State.CREATED) }
        super.onSaveInstanceState(outState)
    }
}
