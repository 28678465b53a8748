/*
 * Stores five untyped arguments plus a mode, so one class can act as two different composable
 * lambdas. The public constructors set the mode: the first stores the LiveContent inputs with mode
 * 0, and the second stores five composables with mode 1. invoke reads the mode and casts the
 * stored arguments back to the types that constructor put in.
 */
package app.payment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import tb.N_2
import tb.h0_2
import tb.v_2

class ComposeContentLambda private constructor(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val arg5: Any?,
    private val mode: Int = 0,
) : @Composable () -> Unit {

    constructor(
        live: v_2,
        onLiveValueChanged: h0_2<(() -> Unit)?>,
        onError: h0_2<(() -> Unit)?>,
        onLaunchResult: N_2,
        modifier: Modifier
    ) : this(
        arg1 = live, arg2 = onLiveValueChanged, arg3 = onError, arg4 = onLaunchResult, arg5 = modifier, mode = 0
    )

    constructor(
        addPaymentMethodScanCard: @Composable () -> Unit,
        addPaymentMethodText: @Composable () -> Unit,
        cancelButton: @Composable () -> Unit,
        addPaymentMethodError: @Composable () -> Unit,
        buttonLayout: @Composable () -> Unit
    ) : this(
        arg1 = addPaymentMethodScanCard,
        arg2 = addPaymentMethodText,
        arg3 = cancelButton,
        arg4 = addPaymentMethodError,
        arg5 = buttonLayout,
        mode = 1
    )

    @Composable
    override operator fun invoke() {
        // Mode 0 rebuilds the LiveContent call. Any other mode runs the five composables in the
        // order they were stored, from scan card first to button layout last, so their content is
        // emitted in that sequence.
        when (mode) {
            0 -> {
                LiveContent(
                    live = arg1 as v_2,
                    onLiveValueChanged = arg2 as h0_2<(() -> Unit)?>,
                    onError = arg3 as h0_2<(() -> Unit)?>,
                    onLaunchResult = arg4 as N_2,
                    modifier = arg5 as Modifier,
                )
            }

            else -> {
                (arg1 as @Composable () -> Unit).invoke()
                (arg2 as @Composable () -> Unit).invoke()
                (arg3 as @Composable () -> Unit).invoke()
                (arg4 as @Composable () -> Unit).invoke()
                (arg5 as @Composable () -> Unit).invoke()
            }
        }
    }
}
