/*
 * Adapts one-argument callbacks by kind: phone input for a card form, navigation options, a
 * boolean toggle, a no-argument call, and a float mapping read from state. The no-argument
 * constructor builds kind 3 around a shared action.
 */
package app.checkout.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavOptionsBuilder
import app.common.SharedLambdas
import kotlinx.coroutines.flow.update

/** A Kotlin lambda that forwards to a captured function object or adapts its argument. */
internal class ScreenCallbackLambda(
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any?> {
    constructor() : this(3, SharedLambdas.action)

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val raw = value as String
                // Keeps digits only, so "(555) 12-3" becomes "555123"; the number counts as valid
                // when any digit remains.
                val digits = raw.filter(Char::isDigit)
                val viewModel = target as CardViewModel
                viewModel.uiState.update {
                    it.copy(
                        recipientPhoneNumber = digits,
                        isRecipientPhoneNumberValid = digits.isNotEmpty()
                    )
                }
                viewModel.updateSaveEnabled()
                Unit
            }
            1 -> {
                val navigate = value as NavOptionsBuilder
                navigate.launchSingleTop = true
                // Pops back to the account screen when that was the target and to the calendar
                // screen otherwise, reusing the top entry when it already matches.
                if ((target as String?) == "ACCOUNT_SCREEN") {
                    navigate.popUpTo("ACCOUNT_SCREEN")
                } else {
                    navigate.popUpTo("CALENDAR_SCREEN")
                }
                Unit
            }
            2 -> {
                // The argument matters only for the cast; the state simply flips.
                value as Boolean
                val state = target as MutableState<Boolean>
                state.value = !state.value
                Unit
            }
            3 -> (target as () -> Any?).invoke()
            else -> {
                val number = value as Number
                (target as State<(Float) -> Float>).value(number.toFloat())
            }
        }
}
