/*
 * Pairs the schools list of LocationItem values with availableCredits.
 */
package checkout.model

import app.domain.LocationItem

data class GetTreat(
    val schools: List<LocationItem>,
    val availableCredits: Double
)
