/*
 * Passes one argument to one of several screen handlers, chosen by kind, and uses the object held
 * in z as the handler's target. Most branches store the argument in a field of a view model's
 * mutableState. They do this in a loop that calls flow.i with the current value and a changed
 * copy, and repeats until flow.i returns true. Kind 1 turns a V8.b_2 result into events on a
 * payment sheet. Kind 4 returns a consumed Float instead of Ra.D_2.a.
 */
package app.cards

import app.model.OrganizationType
import app.preferences.PreferenceToggleViewModel
import app.signup.SignUpViewModel
import app.staffsignup.OrganizationCodeCheck
import app.ui.staffsignup.StaffMemberSignUpViewModel
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

/** Bound function references of several screens; [kind] selects the target. */
class CardCallbackRefA(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : fb.i_2(arity, receiver, owner, name, signature, flags), eb.l_2<Any?, Any?> {

    override fun o(value: Any?): Any? {
        when (kind) {
            0 -> {
                val customName = value as String
                val viewModel = this.z as CardFormViewModel
                do {
                    val flow = viewModel.mutableState
                    // Each pass reads flow.value again and builds the copy from that read, so a
                    // retry never reuses the copy from a rejected pass.
                    val current = flow.value
                } while (!flow.i(current, current.copy(customName = customName)))
                return Ra.D_2.a
            }

            1 -> {
                val result = value as V8.b_2
                val sheet = this.z as com.stripe.android.paymentsheet.c_2
                // A b_3 result supplies its y as the intent. Only an a_2 result can set
                // backPressed.
                val isCompleted = result is V8.b_2.b_3
                val intent = (if (isCompleted) result as V8.b_2.b_3 else null)?.y
                val isCanceled = result is V8.b_2.a_2
                val backPressed = if (isCanceled) {
                    (result as V8.b_2.a_2).y == V8.b_2.a_2.b_3.BackPressed
                } else {
                    false
                }
                val events = sheet.e
                val launcher = sheet.d
                // A b_3 with a non-null y emits g_2 and calls launcher.a(). A back-pressed a_2
                // emits only a_3.a and does not touch launcher. Every other result is mapped to a
                // j_2 value, emitted as c_3, and then launcher.a() is called.
                if (intent != null) {
                    events.r(com.stripe.android.paymentsheet.c_2.a_2.g_2(intent))
                    launcher.a()
                } else if (backPressed) {
                    events.r(com.stripe.android.paymentsheet.c_2.a_2.a_3.a)
                } else {
                    val paymentResult: com.stripe.android.payments.paymentlauncher.j_2
                    // A b_3 whose y is null ends up here, not in the intent branch, and maps to
                    // j_2.b_2.y.
                    if (isCompleted) {
                        paymentResult = com.stripe.android.payments.paymentlauncher.j_2.b_2.y
                    } else if (isCanceled) {
                        paymentResult = com.stripe.android.payments.paymentlauncher.j_2.a_2.y
                    } else {
                        // A V8.b_2 that is none of b_3, a_2 or c_2 throws Ra.l_2 before any event
                        // is emitted.
                        if (result !is V8.b_2.c_2) {
                            throw Ra.l_2()
                        }
                        paymentResult = com.stripe.android.payments.paymentlauncher.j_2.c_2(result.y)
                    }
                    events.r(com.stripe.android.paymentsheet.c_2.a_2.c_3(paymentResult))
                    launcher.a()
                }
                return Ra.D_2.a
            }

            2 -> {
                (this.z as BottomNavigationViewModel).submitNotification((value as Number).toInt())
                return Ra.D_2.a
            }

            3 -> {
                val email = value as String
                val viewModel = this.z as SignUpViewModel
                do {
                    val flow = viewModel.mutableState
                    val current = flow.value
                    // The details are read from uiState, not from current. When they are null,
                    // updatedDetails stays null and only hasEmail records the change. For example,
                    // an empty email gives hasEmail false.
                    val details = viewModel.uiState.value.details
                    val updatedDetails = details?.copy(email = email)
                } while (!flow.i(current, current.copy(hasEmail = email.length > 0, details = updatedDetails)))
                // validateForm is called once, and only after flow.i has accepted the new state.
                viewModel.validateForm()
                return Ra.D_2.a
            }

            4 -> {
                val delta = (value as Number).toFloat()
                val state = this.z as S.f_2
                var consumed = 0.0f
                // When state.b() is true, nothing is changed and 0f is returned as consumed.
                if (!state.b()) {
                    val distance = state.f
                    val newDistance = lb.l_2.u(distance.i() + delta, 0.0f)
                    // consumed is the real change in distance after lb.l_2.u, which can differ
                    // from delta. This value is what the branch returns.
                    consumed = newDistance - distance.i()
                    distance.h(newDistance)
                    val threshold = state.g
                    val position: Float
                    // Up to the threshold, the position is state.a() unchanged.
                    if (state.a() <= threshold.i()) {
                        position = state.a()
                    } else {
                        // Past the threshold the offset is damped
                        val overshoot = lb.l_2.y(Math.abs(state.a() / threshold.i()) - 1.0f, 0.0f, 2.0f)
                        // With an overshoot of 1, damped is 1 - 1/4 = 0.75, so a threshold of 100
                        // gives a position of 175. An overshoot of 2 gives 2 - 4/4 = 1, which is a
                        // position of 200.
                        val damped = overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4
                        val extra = threshold.i() * damped
                        position = threshold.i() + extra
                    }
                    state.e.h(position)
                }
                // Unlike the other branches, this one returns a Float.
                return consumed
            }

            5 -> {
                (this.z as PreferenceToggleViewModel).onToggle(value as Boolean)
                return Ra.D_2.a
            }

            else -> {
                val code = value as String
                val viewModel = this.z as StaffMemberSignUpViewModel
                val organizationType = viewModel.uiState.value.organizationType
                // For School, a check starts only for codes longer than 5 characters. For Camp, it
                // starts only for codes longer than 3. Any other organization type always starts
                // one. For example, with School, "12345" is skipped and "123456" starts a check.
                if ((code.length > 5 || organizationType != OrganizationType.School) &&
                    (code.length > 3 || organizationType != OrganizationType.Camp)
                ) {
                    // OrganizationCodeCheck receives the view model and the code. It is started
                    // before organizationCode is written below.
                    Fb.E_2.n(androidx.lifecycle.i0_2.a(viewModel), null, null, OrganizationCodeCheck(viewModel, code, null), 3)
                }
                // organizationCode is stored for every code, whether or not a check was started.
                do {
                    val flow = viewModel.mutableState
                    val current = flow.value
                } while (!flow.i(current, current.copy(organizationCode = code)))
                return Ra.D_2.a
            }
        }
    }
}
