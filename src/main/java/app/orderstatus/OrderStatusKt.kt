/*
 * Maps an order status, either an OrderStatus or a numeric code, to its badge color and label
 * text. Codes 0 to 4 and 6 follow the enum order shown in statusColor.
 */
package app.orderstatus

import androidx.compose.ui.graphics.Color
import app.R
import compose.theme.ColorPalette

/**
 * Null and any unlisted status get Salmon, the same color as MISSING_ITEMS.
 */
fun statusColor(status: OrderStatus?): Color {
    return when (status) {
        OrderStatus.Pending -> ColorPalette.Green
        OrderStatus.PAID -> ColorPalette.paidColor
        OrderStatus.AWAITING_EXPLANATION -> ColorPalette.SkyBlue
        OrderStatus.INCOMPLETE -> ColorPalette.Orange
        OrderStatus.MISSING_ITEMS -> ColorPalette.Salmon
        OrderStatus.CANCELED -> ColorPalette.Yellow
        else -> ColorPalette.Salmon
    }
}

// Same colors as statusColor, for a numeric status.
fun statusCodeColor(status: Int): Color {
    // Code 5 and any other unlisted code fall to Salmon, the same color as code 4.
    return when (status) {
        0 -> ColorPalette.Green
        1 -> ColorPalette.paidColor
        2 -> ColorPalette.SkyBlue
        3 -> ColorPalette.Orange
        4 -> ColorPalette.Salmon
        6 -> ColorPalette.Yellow
        else -> ColorPalette.Salmon
    }
}

/**
 * Unlisted codes, including 5, show in_preparation when isPreparation is true; otherwise they show
 * deadline_expired, the same text as code 4.
 */
fun statusTextRes(status: Int, isPreparation: Boolean): Int {
    return when (status) {
        0 -> R.string.pending_payment
        1 -> R.string.paid
        2 -> R.string.registered_in_order
        3 -> R.string.awaiting_grade_change
        4 -> R.string.deadline_expired
        6 -> R.string.canceled
        else -> if (isPreparation) R.string.in_preparation else R.string.deadline_expired
    }
}
