/*
 * Draws one theme image inside a column. It passes the disabled flag from the current state's data
 * and its value to ThemeImage, and recomposes when the state changes.
 */
package app.giftcard

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.State
import androidx.compose.runtime.Composable
import checkout.model.SendGiftCard
import image.ThemeImage

internal class ThemeCardContent(
    private val stateHolder: State<SendGiftCard.ImageThemeData>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ThemeImage(
            stateHolder.value.data.disabled,
            stateHolder.value.value
        )
    }
}
