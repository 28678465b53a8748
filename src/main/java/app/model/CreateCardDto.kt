/*
 * Gson body pairing a nullable Stripe token with an optional custom name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CreateCardDto(
    @SerializedName("stripeToken") val stripeToken: String?,
    @SerializedName("customName") val customName: String?
)
