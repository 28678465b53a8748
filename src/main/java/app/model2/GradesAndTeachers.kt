/*
 * Pairs nullable lists of grade and teacher LocationItem entries.
 */
package app.model2

import app.domain.LocationItem

data class GradesAndTeachers(
    val grades: List<LocationItem>?,
    val teachers: List<LocationItem>?
)
