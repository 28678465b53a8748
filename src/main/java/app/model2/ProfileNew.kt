/*
 * Fields for a new profile, the same as ProfileEdited but without an id.
 */
package app.model2

data class ProfileNew(
    val firstName: String,
    val lastName: String,
    val schoolId: Int?,
    val gradeId: Int?,
    val teacherId: Int?,
    val headCount: Int?,
)
