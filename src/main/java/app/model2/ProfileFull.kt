/*
 * Full profile that holds the selected organisation, grade and teacher as LocationItem values,
 * their option lists, and the head count as text rather than as the Int the other profile types
 * use.
 */
package app.model2

import app.domain.LocationItem

data class ProfileFull(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val organisation: LocationItem?,
    val isHeadCount: Boolean,
    val grade: LocationItem?,
    val teacher: LocationItem?,
    val grades: List<LocationItem>?,
    val teachers: List<LocationItem>?,
    val headCount: String?,
    val hasOrders: Boolean,
    val orgType: Int
)
