/*
 * Checkout start input: order ids, optional codes and optional school donations.
 */
package app.checkout.model

import checkout.model.SchoolDonation

data class InitCheckoutData(
        val orderIds: List<String>,
        val couponCode: String?,
        val giftCardCode: String?,
        val schoolDonations: List<SchoolDonation>?
)
