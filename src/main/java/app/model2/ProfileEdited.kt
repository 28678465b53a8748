/*
 * Edited profile fields keyed by id, where school, grade, teacher and head count may be null.
 */
package app.model2

data class ProfileEdited(
    val id: Int,
    val firstName: String,
    val lastName: String,
    val schoolId: Int?,
    val gradeId: Int?,
    val teacherId: Int?,
    val headCount: Int?,
)
