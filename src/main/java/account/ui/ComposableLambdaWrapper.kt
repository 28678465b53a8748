/*
 * Adapts a composable call to the Function2<Composer, Int, Unit> shape and uses kind to pick which
 * screen to render from four untyped arguments. With kind 0 they are cast to the notification list
 * holder and three callbacks for NotificationsScreen. Any other kind casts them for
 * GiftCardsScreen, so a mismatched argument fails with ClassCastException only when invoke runs.
 */
package account.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.calendar.ui.PopupState
import app.notification.NotificationsScreen
import app.notification.UserNotification
import e8.Holder
import giftcards.ui.GiftCardsScreen
import giftcards.ui.GiftCardsViewModel

class ComposableLambdaWrapper(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val changed: Int,
    private val kind: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Both branches pass on the flags captured at construction with bit 0 set, run through
        // Compose's updateChangedFlags.
        when (kind) {
            0 -> NotificationsScreen(
                first as Holder<List<UserNotification>>,
                second as () -> Unit,
                third as (String) -> Unit,
                fourth as (id: Int, title: String, parentId: Int) -> Unit,
                composer,
                updateChangedFlags(changed or 1)
            )

            else -> GiftCardsScreen(
                first as j2.k_2,
                second as PopupState,
                third as PopupState,
                fourth as GiftCardsViewModel,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
