/*
 * Calls showCardsScreen again with the controller, both popups and the view model captured at
 * construction. The composer comes in as the first argument of invoke. The stored changed flags,
 * with the lowest bit set, are converted by updateChangedFlags before the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.cards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavController
import app.calendar.ui.PopupState

/** Restart lambda that recomposes the cards screen with its captured arguments. */
class CardScreenInvoker(
    @JvmField val controller: NavController,
    @JvmField val primaryPopup: PopupState,
    @JvmField val secondaryPopup: PopupState,
    @JvmField val viewModel: CardListViewModel,
    @JvmField val changed: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, flags: Any?): Any? {
        val composer = composerArg as Composer
        val updatedChanged = updateChangedFlags(changed or 1)
        val content: @Composable () -> Unit = { showCardsScreen(controller, primaryPopup, secondaryPopup, viewModel) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, updatedChanged)
        return Unit
    }
}
