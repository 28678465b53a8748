package app.ui.orders

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Coroutine class to handle swipe navigation gestures.
 *
 * @property onSwipeRight Callback for swipe right gesture
 * @property onSwipeLeft Callback for swipe left gesture
 * @property swipeState Mutable state to track swipe direction
 */
class SwipeNavigationCoroutine(
    private val onSwipeRight: () -> Unit,
    private val onSwipeLeft: () -> Unit,
    private val swipeState: MutableIntState
) {
    /**
     * detectDragGestures suspends and keeps handling drags until this pointer-input coroutine is
     * cancelled.
     */
    suspend operator fun invoke(scope: PointerInputScope) {
        scope.detectDragGestures(
            onDragStart = { swipeState.intValue = -1 },
            onDragEnd = SwipeBackCallback(onSwipeRight, onSwipeLeft, swipeState),
            onDrag = SwipeDirectionHandler(swipeState)
        )
    }

    /**
     * Runs the callback for the last swipe direction when the drag ends.
     *
     * @property onSwipeRight Callback for swipe right gesture
     * @property onSwipeLeft Callback for swipe left gesture
     * @property swipeState Mutable state to track swipe direction
     */
    class SwipeBackCallback(
        private val onSwipeRight: () -> Unit,
        private val onSwipeLeft: () -> Unit,
        private val swipeState: MutableIntState
    ) : () -> Unit {
        override fun invoke() {
            // 0 means the last horizontal delta went right and 1 means it went left; any other
            // value runs nothing. Only the last nonzero delta counts, so dragging right 200px and
            // then left 1px runs onSwipeLeft.
            when (swipeState.intValue) {
                0 -> {
                    onSwipeRight()
                }
                1 -> {
                    onSwipeLeft()
                }
            }
        }
    }

    /**
     * Nested class for handling swipe direction.
     *
     * @property swipeState Mutable state to track swipe direction
     */
    class SwipeDirectionHandler(
        private val swipeState: MutableIntState
    ) : (PointerInputChange, Offset) -> Unit {
        override fun invoke(change: PointerInputChange, drag: Offset) {
            // Consuming the change stops parent scrollers from also handling this drag.
            change.consume()
            // A zero x delta leaves the previous direction in place.
            if (drag.x > 0f) {
                swipeState.intValue = 0
            } else if (drag.x < 0f) {
                swipeState.intValue = 1
            }
        }
    }
}
