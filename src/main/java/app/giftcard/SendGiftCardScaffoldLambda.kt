/*
 * Passes the scaffold padding and seven composable slots to NumericFieldLayout. Six of the slots
 * and flags are grouped into a ComposeContentLambda, and the remaining content slot goes into a
 * ThemeContentShiftedLambda.
 */
package app.giftcard

import androidx.compose.foundation.layout.PaddingValues
import app.payment.ComposeContentLambda
import app.ui2.NumericFieldLayout
import androidx.compose.runtime.Composable
import j0.b_2

/**
 * This class does not read flags; it only forwards the value to ComposeContentLambda.
 */
class SendGiftCardScaffoldLambda(
    private val header: @Composable () -> Unit,
    private val flags: Int,
    private val body: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
    private val fab: @Composable () -> Unit,
    private val snackbar: @Composable () -> Unit,
    private val content: @Composable () -> Unit
) {

    /**
     * Called with the padding that the surrounding scaffold supplies. The three false arguments
     * and the null are the same on every call.
     */
    @Composable
    operator fun invoke(padding: PaddingValues)  {
        // Positional arguments, so order matters. The header-to-snackbar slots and flags go into
        // ComposeContentLambda, content into ThemeContentShiftedLambda, and the scaffold
        // padding passes through unchanged.
        NumericFieldLayout(
            false,
            false,
            padding,
            false,
            b_2.a_2.l,
            null,
            ComposeContentLambda(
                header,
                flags,
                body,
                footer,
                fab,
                snackbar
            ),
            ThemeContentShiftedLambda(
                content
            )
        )
    }
}
