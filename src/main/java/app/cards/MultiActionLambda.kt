/*
 * Runs one of four actions chosen by tag, casting first and second to the types each branch needs.
 * Tag 0 passes the argument as a SelectedPlace to one callback and then calls another. Tag 1 adds
 * an observer to an owner's lifecycle. Tag 2 stores a value built from second and the argument.
 * Other tags ignore the argument.
 */
package app.cards

import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.checkout.model.SelectedPlace

private class MultiActionLambda(
    val tag: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) =
        when (tag) {
            0 -> {
                (first as (SelectedPlace) -> Unit)(p1 as SelectedPlace)
                (second as () -> Unit)()
            }
            1 -> {
                // Observe the owner's lifecycle until the effect is disposed
                val observer = O9.d_2(first as com.stripe.android.paymentsheet.paymentdatacollection.polling.m_2)
                val owner = second as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                O9.h_2(owner, 0, observer)
            }
            2 -> {
                (first as U.e1_2).a.setValue(
                    C.x_2(second as C.R0_2, p1 as C.R0_2),
                )
            }
            else -> O9.h_2(first as State<*>, 1, second as k2.e_2)
        }
}
