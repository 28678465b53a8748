/*
 * Draws one Text showing the text of the item it was built with, skipping when nothing changed and
 * the composer allows it.
 */
package account.ui

import app.report2.DistributionSelectedItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class MenuContentLambda(
    private val item: DistributionSelectedItem,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val skipping = (changed and 0xb) == 2 && composer.skipping
        if (skipping) {
            composer.skipToGroupEnd()
            return
        }

        // item.text is read on each composition, so the label follows the item's current text.
        val content: @Composable () -> Unit = {
        Text(
            text = item.text,
        )
        }
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }
}
