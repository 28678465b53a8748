/*
 * Request data for a new card: an optional token plus optional custom name.
 */
package app.checkout.model

data class CreateCard(
        val stripeToken: String?,
        val customName: String?,
)
