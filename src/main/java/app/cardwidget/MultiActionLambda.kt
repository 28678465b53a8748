/*
 * Several unrelated callbacks share one class: id picks the branch, first and second hold that
 * branch's captured objects, and p1 is the value the caller passes. Id 0 hands a picked brand on
 * and sets a Boolean state to false. Id 1 calls K0 functions on a receiver. Id 2 writes a chosen
 * Option into the profile editor state. Id 3 moves an observer to a new lifecycle owner. Any other
 * id passes a finished job's outcome to a holder's task.
 */
package app.cardwidget

import editor.ProfileEditorState
import editor.ProfileEditorTask
import editor.ProfileEditorViewModel
import options.Option
import java.util.concurrent.CancellationException

// Shared callback whose behavior is chosen by id
class MultiActionLambda(
    private val first: Any?,
    private val id: Int,
    private val second: Any?
) : (Any?) -> Any? {
    /**
     * Each branch casts first, second and p1 without checks, so an id paired with the wrong
     * captured objects fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // Passes the picked brand on and resets the flag
                val brand = p1 as k9.f_2
                @Suppress("UNCHECKED_CAST")
                val selectBrand = first as (k9.f_2) -> Unit
                selectBrand.invoke(brand)
                @Suppress("UNCHECKED_CAST")
                val isOpenState = second as X.f0_2<Boolean>
                // The flag is cleared only after the brand callback has returned.
                isOpenState.value = false
                return Unit
            }
            1 -> {
                val receiver = p1 as K0.z_2
                K0.v_2.e(receiver, first as String)
                val action = B9.t_2(second as N.Q0_2, 1)
                receiver.e(K0.k_2.b, K0.a_2(null, action))
                return Unit
            }
            2 -> {
                val option = p1 as Option
                val checkboxValue = (second as X.c1_2<*>).value as ProfileEditorState
                val viewModel = first as ProfileEditorViewModel
                // The branch follows showFirstDialog in the state read from second. When it is
                // true, the primary option is replaced and the secondary and linked options are
                // cleared. When it is false, only the secondary option is replaced.
                if (checkboxValue.showFirstDialog) {
                    // Reads uiState's value and builds a new state from it, repeating until
                    // uiState.i returns true for that observed value and new state.
                    do {
                        val updateFirstChecked = viewModel.uiState
                        val observedFirstChecked = updateFirstChecked.value
                        val initialState = observedFirstChecked as ProfileEditorState
                        // The profile comes from uiStateFlow.z, not from the observed state, and a
                        // null profile leaves editedProfile null.
                        val currentProfile = (viewModel.uiStateFlow.z.value as ProfileEditorState).editedProfile
                        val newProfile = currentProfile?.copy(
                            primaryOption = option,
                            secondaryOption = null,
                            linkedOption = null
                        )
                        val newState = initialState.copy(editedProfile = newProfile)
                    } while (!updateFirstChecked.i(observedFirstChecked, newState))
                    // Only this branch starts a ProfileEditorTask through Fb.E_2.n, and it does so
                    // before the field errors are recomputed.
                    Fb.E_2.n(androidx.lifecycle.i0_2.a(viewModel), null, null, ProfileEditorTask(viewModel, null), 3)
                    viewModel.recomputeFieldErrors()
                } else {
                    do {
                        val updateSecondChecked = viewModel.uiState
                        val observedSecondChecked = updateSecondChecked.value
                        val secondInitialState = observedSecondChecked as ProfileEditorState
                        val currentSecondProfile = secondInitialState.editedProfile
                        val newSecondProfile = currentSecondProfile?.copy(secondaryOption = option)
                        val secondNewState = secondInitialState.copy(editedProfile = newSecondProfile)
                    } while (!updateSecondChecked.i(observedSecondChecked, secondNewState))
                    viewModel.recomputeFieldErrors()
                }
                return Unit
            }
            3 -> {
                p1 as X.H_2
                val wrapper = first as j2.C_2
                val lifecycleOwner = second as androidx.lifecycle.E_2

                // Moves the observer from the previous lifecycle owner to the new one
                if (lifecycleOwner != wrapper.o) {
                    wrapper.o?.d()?.c(wrapper.s)
                    wrapper.o = lifecycleOwner
                    lifecycleOwner.d().a(wrapper.s)
                }

                // Unlike the other branches, this one returns k2.s_2() instead of Unit.
                return k2.s_2()
            }
            else -> {
                // Completes the future of the holder from the finished job
                val throwable = p1 as Throwable?
                val holder = first as d1.b_2
                // A null throwable means the value is read from second through l and passed to
                // task.z.n. A CancellationException leads to z.cancel(true), and any other
                // throwable goes to z.o. In each case d becomes true, but a, b and c are cleared
                // only when that call returns true, and nothing happens to them when b is null.
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        holder.d = true
                        val task = holder.b
                        if (task != null && task.z.cancel(true)) {
                            holder.a = null
                            holder.b = null
                            holder.c = null
                        }
                    } else {
                        holder.d = true
                        val task = holder.b
                        if (task != null && task.z.o(throwable)) {
                            holder.a = null
                            holder.b = null
                            holder.c = null
                        }
                    }
                } else {
                    val value = (second as qb.M_2<*>).l()
                    holder.d = true
                    val task = holder.b
                    if (task != null && task.z.n(value)) {
                        holder.a = null
                        holder.b = null
                        holder.c = null
                    }
                }
                return Unit
            }
        }
    }
}
