/*
 * Returns a dispose callback, an offset, a traversal decision, null or Unit depending on kind, and
 * casts target and arg to the types that kind expects; a kind paired with the wrong target throws
 * ClassCastException.
 */
package cart

import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import androidx.compose.ui.unit.IntOffset
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

// Several single-argument lambdas sharing one class; [kind] selects the body.
internal class CartMultiLambda(
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 ignores arg and wraps target in a callback that clears the displayed
                // orders on dispose.
                return CartDisposableCallback(target as BottomNavigationViewModel)
            }
            1 -> {
                (target as List<*>)[arg as Int]
                return null
            }
            2 -> {
                val flag = arg as Boolean
                (target as K.W0_2).q.value = flag
                return Unit
            }
            3 -> {
                // Kind 3 puts the rounded value on the x axis only, so 12.6 gives IntOffset(13,
                // 0).
                return IntOffset((target as N.e1_2).a.g().roundToInt(), 0)
            }
            4 -> {
                val e = arg as Throwable?
                val store = target as P1.q_2
                // Kind 4 stores the throwable only when it is non-null, but it always removes the
                // entry keyed by c()'s absolute path, and does so while holding the shared lock
                // object.
                if (e != null) {
                    store.h.value = P1.j_2<Any?>(e)
                }
                synchronized(P1.q_2.l) {
                    P1.q_2.k.remove(store.c().absolutePath)
                }
                return Unit
            }
            else -> {
                // The default kind leaves the last visited node with O set in the ref and skips
                // that node's descendants when N is also set; in every other case traversal
                // continues.
                val node = arg as z0.q_2
                var action = TraverseDescendantsAction.ContinueTraversal
                if (node.O) {
                    @Suppress("UNCHECKED_CAST")
                    (target as Ref.ObjectRef<Any?>).element = node
                    if (node.N) {
                        action = TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
                    }
                }
                return action
            }
        }
    }
}
