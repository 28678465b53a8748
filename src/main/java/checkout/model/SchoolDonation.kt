/*
 * Data holder for a school donation: its id, name, amount, an optional selected LocationItem and a
 * boolean credit flag.
 */
package checkout.model

import app.domain.LocationItem

data class SchoolDonation(
    val id: Int,
    val name: String,
    val selectedDonation: LocationItem?,
    val amount: Double,
    val isAddDonationsToSchoolCredit: Boolean
)
