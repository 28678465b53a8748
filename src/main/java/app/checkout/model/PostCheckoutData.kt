/*
 * Checkout submit input carrying a required UUID idempotency key, donations, optional credits,
 * orders and codes.
 */
package app.checkout.model

import checkout.model.SchoolDonation
import java.util.UUID

data class PostCheckoutData(
        val availableCredits: Double?,
        val idempotencyKey: UUID,
        val orderIds: List<String>?,
        val schoolDonations: List<SchoolDonation>,
        val couponCode: String?,
        val giftCardCode: String?
)
