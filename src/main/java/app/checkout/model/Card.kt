/*
 * Plain holder for one stored payment card, with raw expiry month and year next to display-ready
 * brand icon, expiry and last-digit strings.
 */
package app.checkout.model

data class Card(
        val brand: String,
        val brandIcon: String,
        val expirationMonth: Int,
        val expirationYear: Int,
        val expirationDateFormatted: String,
        // last 4 numbers
        val last4: String,
        val last4Formatted: String,
        val id: String,
        val customName: String?,
        val isDefault: Boolean?
)
