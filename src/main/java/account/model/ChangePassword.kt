/*
 * Carries an old password, a new one and a confirmation together as one immutable value.
 */
package account.model

data class ChangePassword(
    val oldPassword: String,
    val newPassword: String,
    val confirmPassword: String
)
