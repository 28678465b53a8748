/*
 * Gson model of the registration reply: an optional success message and a nested canLogin flag.
 */
package registration.dto

import com.google.gson.annotations.SerializedName

data class RegisterParentResponseDto(
    @SerializedName("success_message") var successMessage: String?,
    @SerializedName("data") var data: DataModelDto,
) {
    data class DataModelDto(@SerializedName("canLogin") var canLogin: Boolean)
}
