/*
 * Compose host view that sizes its dialog window to fit the content. The composable to draw sits
 * in a state holder, so setContent swaps it and Content reads it on recomposition. When
 * layoutOverridden is false, measuring caps the content at the screen size and layout then sizes
 * the window to the first child's measured size. When it is true, both steps fall back to the
 * default behaviour and the window is left alone.
 */
package app.compose.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.platform.AbstractComposeView
import kotlin.math.roundToInt

/**
 * Hosts the dialog's composable content inside the given [window]
 */
@SuppressLint("ViewConstructor")
internal class DialogComposeView(
    context: Context,
    override val window : Window
) : AbstractComposeView(context = context, attrs = null, defStyleAttr = 0), AppComponent {

    /**
     * False means this view sizes its window; true keeps the default measure and stops window
     * resizing.
     */
    var layoutOverridden = false
    var shouldCreateComposition = false

    /**
     * With neverEqualPolicy, every setContent call triggers recomposition, even when the same
     * lambda instance is passed again.
     */
    private val content = mutableStateOf(ContentSingletons.content, neverEqualPolicy())

    @Composable
    override fun Content() {
        content.value.invoke()
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content.value = content
    }

    /**
     * Stays false until a caller sets shouldCreateComposition, so attaching to a window does not
     * compose by itself.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition


    /**
     * Runs after the children are laid out, so the child's measured size is final; with no child,
     * the window keeps its size.
     */
    override fun internalOnLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.internalOnLayout(changed, left, top, right, bottom)
        if (!layoutOverridden) {
            val view = getChildAt(0) ?: return
            val width = view.measuredWidth
            val height = view.measuredHeight
            window.setLayout(width, height)
        }
    }

    override fun internalOnMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (layoutOverridden) return super.internalOnMeasure(widthMeasureSpec, heightMeasureSpec)
        // Converts screen dp to pixels as the cap; for example, 360 dp at density 2.75 gives 990
        // px, and AT_MOST lets content stay smaller.
        val width = (context.resources.configuration.screenWidthDp * context.resources.displayMetrics.density).roundToInt()
        val height = (context.resources.configuration.screenHeightDp * context.resources.displayMetrics.density).roundToInt()

        super.internalOnMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
        )
    }
}
