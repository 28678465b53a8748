/*
 * Captures a card, two callbacks and preview dimensions at construction, so invoking the instance
 * inside a composition renders PriceSummary with exactly those values in the same order.
 */
package app.giftcard

import androidx.compose.runtime.Composable
import app.checkout.model.CardInfo

class GiftCardPreviewRenderer(
    private val previewCard: CardInfo,
    private val onDismissAction: () -> Unit,
    private val onConfirmAction: () -> Unit,
    private val previewWidth: Double,
    private val previewHeight: Double,
) {
    @Composable
    operator fun invoke() =
        PriceSummary(
            previewCard,
            onDismissAction,
            onConfirmAction,
            previewWidth,
            previewHeight,
        )
}
