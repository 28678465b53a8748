/*
 * Holds title, subtitle, message, two type flags and three change callbacks so invoking it in a
 * composition renders GiftCardFields; message and its callback are passed before subtitle and its
 * callback.
 */
package app.giftcard

import androidx.compose.runtime.Composable

class SendGiftCardFieldsRenderer(
    private val isPrimary: Boolean,
    private val isSecondary: Boolean,
    private val title: String,
    private val subtitle: String,
    private val message: String,
    private val onTitleChange: (String) -> Unit,
    private val onSubtitleChange: (String) -> Unit,
    private val onMessageChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() =
        GiftCardFields(
            isPrimary,
            isSecondary,
            title,
            message,
            subtitle,
            onTitleChange,
            onMessageChange,
            onSubtitleChange,
        )
}
