package app.model2

import app.model.LocationItem

/**
 * Either list may be null, which is distinct from an empty list.
 */
data class GradesAndTeachers(
    val grades: List<LocationItem>?,
    val teachers: List<LocationItem>?
)
