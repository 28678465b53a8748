/*
 * Wraps a single email string in its own value type.
 */
package app.registration

data class Email(
    val email: String,
)
