/*
 * Gson model of a token response, mapping snake_case JSON keys such as access_token to camelCase
 * properties.
 */
package registration.dto

import com.google.gson.annotations.SerializedName

data class AuthorisationDto(
    @SerializedName("token_type") var tokenType: String,
    @SerializedName("access_token") var accessToken: String,
    @SerializedName("expires_in") var expiresIn: Int,
    @SerializedName("refresh_token") var refreshToken: String,
    @SerializedName("id_token") var idToken: String
)
