/*
 * Same forwarding as the fields renderer under other names: after the two option flags, heading,
 * body, caption and then their callbacks reach GiftCardFields in that order when the instance is
 * invoked in a composition.
 */
package app.giftcard

import androidx.compose.runtime.Composable

class SendGiftCardFieldsSheet(
    private val isPrimaryOption: Boolean,
    private val isSecondaryOption: Boolean,
    private val heading: String,
    private val caption: String,
    private val body: String,
    private val onHeadingChange: (String) -> Unit,
    private val onCaptionChange: (String) -> Unit,
    private val onBodyChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke() =
        GiftCardFields(
            isPrimaryOption,
            isSecondaryOption,
            heading,
            body,
            caption,
            onHeadingChange,
            onBodyChange,
            onCaptionChange,
        )
}
