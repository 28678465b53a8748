package app.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields are nullable, so either one may be sent as null.
 */
data class CreateCardDto(
    @b_2("stripeToken") val stripeToken: String?,
    @b_2("customName") val customName: String?
)
