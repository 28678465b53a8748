/*
 * Runs once, on the next layout change of the view it is registered on: it removes itself from
 * that view, moves the layout's b1 out of its current parent into the layout's first child, which
 * must be a FrameLayout, and then places it there with a start margin and a top margin taken from
 * dimension resources.
 */
package app.cardwidget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.stripe.android.view.CardNumberTextInputLayout
import java.util.NoSuchElementException

// Moves the layout's b1 view into its first child once it has been laid out
class BrandIconReparenter(private val layout: CardNumberTextInputLayout) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val target: View? = v
        // Removing the listener before anything else keeps the move to a single run, even though
        // adding a view can trigger further layout passes.
        target!!.removeOnLayoutChangeListener(this)
        val brandIcon = layout.b1
        (brandIcon.parent as? ViewGroup)?.removeView(brandIcon)
        // A layout with no children fails here, and a first child that is not a FrameLayout fails
        // at the cast below.
        if (layout.childCount <= 0) {
            throw NoSuchElementException("Sequence is empty.")
        }
        val firstChild = layout.getChildAt(0) ?: throw IndexOutOfBoundsException()
        val innerLayout = firstChild as FrameLayout
        innerLayout.addView(brandIcon)

        val lp = brandIcon.layoutParams as FrameLayout.LayoutParams
        // The start margin is the inner layout's width minus a dimension, for example 900 px minus
        // 120 px gives 780 px, so it depends on that width having been measured.
        val builtInFieldEnd = innerLayout.width - layout.resources.getDimensionPixelSize(
            2131100496
        )
        lp.marginStart = builtInFieldEnd
        lp.topMargin = layout.resources.getDimensionPixelSize(2131100497)
        brandIcon.layoutParams = lp
    }
}
