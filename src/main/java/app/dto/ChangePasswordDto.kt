package app.dto

import com.google.gson.annotations.SerializedName as ApiField

// Data transfer object for password change operations
data class ChangePasswordDto(
    @ApiField("oldPassword") val oldPassword: String,
    @ApiField("newPassword") val newPassword: String,
    @ApiField("confirmPassword") val confirmPassword: String,
)
