/*
 * Groups a token type, access, refresh and ID tokens with an integer expiry.
 */
package app.registration

data class Authorization(
    val tokenType: String,
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val idToken: String,
)
