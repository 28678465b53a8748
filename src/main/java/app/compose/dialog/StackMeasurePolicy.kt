/*
 * Stacks every child at the top-left corner on top of each other, with later children placed over
 * earlier ones. Each child is measured with the parent's constraints unchanged. The layout takes
 * the widest child width and the tallest child height, so children of 100x40 and 60x80 give a
 * 100x80 box. The empty and single-child cases skip the list allocation.
 */
package app.compose.dialog

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

object StackMeasurePolicy : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        return when(measurables.size) {
            // With no children, the layout takes zero size.
            0 -> layout(0, 0) {}
            1 -> {
                // A single child sets the layout size directly.
                val placeable = measurables[0]
                    .measure(constraints)
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            }

            else -> {
                // Every child must be measured before any is placed, because the stack size
                // depends on all of them.
                val placeables = ArrayList<Placeable>(measurables.size)
                for (index in measurables.indices) {
                    placeables.add(measurables[index].measure(constraints))
                }
                // Width and height are maxed separately, so the result may match no single child.
                var width = 0
                var height = 0
                placeables.forEach {
                    width = maxOf(width, it.width)
                    height = maxOf(height, it.height)
                }

                layout(width, height) {
                    placeables.forEach {
                        it.place(0, 0)
                    }
                }
            }
        }
    }

}
