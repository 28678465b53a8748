/*
 * Acts as a two-argument function object whose behavior depends on mode. Mode 0 ignores both
 * arguments and passes the Order's eventId to the receiver, used as an Int callback. Any other
 * mode treats the arguments as a composer and change flags, and renders ScreenHost with the
 * receiver's state and the content lambda.
 */
package app.order.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import app.order2.Order
import app.ui.host.ScreenHost
import app.ui.screen.ScreenModel
import app.ui.screen.ScreenStyle

class ContentLambda(
    val receiver: Any,
    val mode: Int,
    val content: Any
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> (receiver as Function1<Int?, Unit>).invoke((content as Order).eventId)
            else -> {
                val composer = p1 as Composer
                // If the masked flags equal 2 and the composer reports skipping, the group is
                // skipped and ScreenHost is not called again.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ScreenHost(
                        (receiver as ScreenModel).state,
                        ScreenStyle,
                        composer.consume(N.F2_2.a_6),
                        content as ComposableLambda,
                        composer,
                        48
                    )
                }
            }
        }
    }

}
