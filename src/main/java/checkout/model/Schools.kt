/*
 * Data holder pairing a school id with that school's registration fee amount.
 */
package checkout.model

data class Schools(
    val id: Int,
    val registrationFeeAmount: Double
)
