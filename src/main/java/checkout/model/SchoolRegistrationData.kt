/*
 * Pairs a cost with a list of Schools entries, each of which carries its own registration fee
 * amount.
 */
package checkout.model

data class SchoolRegistrationData(
    val cost: Double,
    val schools: List<Schools>
)
