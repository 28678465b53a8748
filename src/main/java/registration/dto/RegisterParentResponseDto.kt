package registration.dto

import com.google.gson.annotations.SerializedName as b_2

data class RegisterParentResponseDto(
    @b_2("success_message") var successMessage: String?,
    @b_2("data") var data: DataModelDto,
) {
    /**
     * canLogin is always present, while successMessage may be null.
     */
    data class DataModelDto(@b_2("canLogin") var canLogin: Boolean)
}
