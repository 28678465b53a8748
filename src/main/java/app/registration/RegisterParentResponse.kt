/*
 * Models a registration reply: a success message plus a flag saying whether login is possible.
 */
package app.registration

data class RegisterParentResponse(
    val successMessage: String,
    val `data`: DataModel
) {
    data class DataModel(
        val canLogin: Boolean
    )
}
