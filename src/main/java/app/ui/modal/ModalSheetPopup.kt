/*
 * Hosts a modal sheet in its own compose view, laid over the hosting activity's decor view. The
 * constructor finds the activity and copies the parent view's lifecycle, ViewModelStore and
 * saved-state owners. show() then links the composition to the caller's composition and attaches
 * the view. PopupDisposer later disposes the composition and removes the view.
 */
package app.ui.modal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.R
import java.util.UUID

@SuppressLint("ViewConstructor")
class ModalSheetPopup(
    composeView: View,
    uuid: UUID
) : AbstractComposeView(composeView.context) {

    /**
     * Stays false until show(), so the view builds no composition before it has a parent context
     * and real content.
     */
    private var shouldCreateComposition = false
    internal val decorView: ViewGroup

    /**
     * Starts with the empty SheetContentAlternate. The structural equality policy means assigning
     * an equal lambda triggers no recomposition.
     */
    private val content = mutableStateOf<@Composable () -> Unit>(
        SheetContentAlternate,
        structuralEqualityPolicy()
    )

    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    init {
        // Walk the context wrappers up to the hosting activity
        var context = composeView.context
        var activity: Activity? = null
        while (context is ContextWrapper) {
            if (context is Activity) {
                activity = context
                break
            }
            context = context.baseContext
        }
        // The activity window's root view. show() adds this view to it, and PopupDisposer removes
        // it.
        decorView = activity?.window?.decorView as ViewGroup

        id = android.R.id.content

        // Copy lifecycle owner from parent view
        setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())

        // Copy ViewModelStore owner from parent view
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())

        // Copy saved state registry owner from parent view
        setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())

        // Set tag with UUID for identification
        setTag(R.id.tag_popup_ui, "Popup:$uuid")

        setTag(R.id.tag_hierarchy_exists, false)
    }

    /** Composes [content] under [parent] and lays this view over the activity's window. */
    fun show(parent: CompositionContext, content: @Composable () -> Unit) {
        // The parent context and the content must be set before addView. Attaching to the window
        // creates the composition once shouldCreateComposition is true.
        setParentCompositionContext(parent)
        this.content.value = content
        shouldCreateComposition = true
        decorView.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    @Composable
    override fun Content() {
        // Reading the state inside composition makes any later assignment to content recompose the
        // popup.
        content.value()
    }
}
