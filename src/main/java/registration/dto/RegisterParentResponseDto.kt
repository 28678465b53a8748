package registration.dto

import p6.b_2

internal data class RegisterParentResponseDto(
    @b_2("success_message") var successMessage: String?,
    @b_2("data") var data: DataModelDto,
) {
    /**
     * canLogin is always present, while successMessage may be null.
     */
    internal data class DataModelDto(@b_2("canLogin") var canLogin: Boolean)
}
