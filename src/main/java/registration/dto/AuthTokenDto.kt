package registration.dto

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is required and mutable, and none has a default value.
 */
data class AuthorisationDto(
    @b_2("token_type") var tokenType: String,
    @b_2("access_token") var accessToken: String,
    @b_2("expires_in") var expiresIn: Int,
    @b_2("refresh_token") var refreshToken: String,
    @b_2("id_token") var idToken: String
)
