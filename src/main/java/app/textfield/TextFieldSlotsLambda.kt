/*
 * Replays a TextFieldLayout call with the content, slot lambdas, isError, density and shape
 * captured when the object was built.
 */
package app.textfield

import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.f0_2
import common.LayoutPadding
import composable.ComposableLambda
import kotlin.jvm.internal.Lambda
import runtime.Composer

class TextFieldSlotsLambda(
    val content: (Composer, Int) -> Unit,
    val leadingIcon: ComposableLambda,
    val trailingIcon: ComposableLambda,
    val label: ComposableLambda,
    val placeholder: ComposableLambda,
    val isError: Boolean,
    val density: Float,
    val shape: LayoutPadding,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    var modifier: Modifier? = null

    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The incoming flags are ignored. Every call derives its changed value from the stored
        // changed with bit 0 set, passed through f0_2.q, so repeated calls send the same flags.
        val updatedChanged = f0_2.q(changed or 1)
        TextFieldLayout(
            content,
            leadingIcon,
            trailingIcon,
            label,
            placeholder,
            isError,
            density,
            shape,
            composer,
            updatedChanged,
        )
    }
}
