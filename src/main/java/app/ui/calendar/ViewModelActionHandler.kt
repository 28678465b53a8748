/*
 * Dispatches a one-argument callback to one of six actions chosen by callIndex. The actions are:
 * set the visible week and refresh events, map an allergen DTO, update the coupon code, handle a
 * Stripe paymentlauncher result, set sign-up loading, or set transactional emails. The
 * FunctionReference receiver is cast to a different type in each branch, so every instance needs a
 * receiver that matches its index. Only the allergen branch returns a real value.
 */
package app.ui.calendar

import app.checkout.CheckoutViewModel
import com.pritavik.myhotlunchbox.ui.widgets.calendar.data.Week
import app.account.emailprefs.EmailPreferencesViewModel
import errormapping.errorMessage
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import app.cart.mapper.OrderMapper
import orderdto.AllergenDto
import app.order2.Allergen
import app.signup.SignUpViewModel
import kotlin.jvm.internal.FunctionReference

internal class ViewModelActionHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val callIndex: Int
) : FunctionReference(
    arity, receiver, owner, name, signature, flags
), Function1<Any?, Any?> {
    override fun invoke(param: Any?): Any? {

        when (this.callIndex) {
            0 -> {
                val week = param as Week
                val host = this.receiver as CalendarScreenHost
                // The refresh uses the state that was actually stored
                val newState = host.mutableUiState.updateAndGet {
                    it.copy(
                        visibleWeek = week
                    )
                }
                // Week mode is taken from newState, and the second argument is false every time.
                host.refreshEvents(newState.isWeekMode, false)
            }
            1 -> {
                val dto = param as AllergenDto
                // This cast only checks the receiver's type. The Allergen is built straight from
                // the DTO's id, typeId and name.
                receiver as OrderMapper
                return Allergen(dto.id, dto.typeId, dto.name)
            }
            2 -> {
                (this.receiver as CheckoutViewModel).updateCouponCode(
                    param as String
                )
            }
            3 -> {
                // Three result subtypes are handled; any other subtype leaves the receiver
                // untouched.
                val result = param as com.stripe.android.payments.paymentlauncher.j_2
                val sheetViewModel = this.receiver as com.stripe.android.customersheet.l_2
                // Both list updates below replace only screens of type y_2.a_2, each through h
                // with the screen and a long argument list, and keep every other screen unchanged.
                val backStack = sheetViewModel.s
                if (result is com.stripe.android.payments.paymentlauncher.j_2.a_2) {
                    backStack.update { screens ->
                        screens.map { screen ->
                            if (screen is com.stripe.android.customersheet.y_2.a_2) {
                                // This call passes null where the third branch passes the error
                                // message. Its final integer also differs from the one in that
                                // branch.
                                com.stripe.android.customersheet.y_2.a_2.h(
                                    screen, null, null, null, null, null,
                                    true, false, null, null, screen.j.b != null, null, null, false, false, null,
                                    1039743
                                )
                            } else {
                                screen
                            }
                        }
                    }
                } else if (result is com.stripe.android.payments.paymentlauncher.j_2.b_2) {
                    // The second subtype maps no screens. It calls r with a new s_2 built from the
                    // view model, then calls q, in that order.
                    sheetViewModel.r(com.stripe.android.customersheet.s_2(sheetViewModel))
                    sheetViewModel.q()
                } else if (result is com.stripe.android.payments.paymentlauncher.j_2.c_2) {
                    backStack.update { screens ->
                        screens.map { screen ->
                            if (screen is com.stripe.android.customersheet.y_2.a_2) {
                                // The error text passed to h comes from errorMessage applied to
                                // the result's y and the view model's b.
                                val hasSelection = screen.j.b != null
                                com.stripe.android.customersheet.y_2.a_2.h(
                                    screen, null, null, null, null, null,
                                    true, false, errorMessage(result.y, sheetViewModel.b), null, hasSelection,
                                    null, null, false, false, null,
                                    1038719
                                )
                            } else {
                                screen
                            }
                        }
                    }
                }
            }
            // Indexes 4 and above forward the Boolean unchanged. Every index outside 0 to 4,
            // including negative ones, reaches the email preference branch.
            4 -> {
                (this.receiver as SignUpViewModel).setLoading(param as Boolean)
            }
            else -> {
                (this.receiver as EmailPreferencesViewModel).updateTransactionalEmails(
                    param as Boolean
                )
            }
        }
        // Every branch except index 1 ends here, so callers always get Unit from them.
        return Unit
    }
}
