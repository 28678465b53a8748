package app.auth

import app.orderstatus.AccountRole
import com.google.gson.annotations.SerializedName

/** The payload of the access token (JWT), as far as the app reads it. */
data class TokenModel(
    @SerializedName("role") val role: AccountRole?
)
