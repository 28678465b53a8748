/*
 * Maps a coupon reply whose code and message are both nullable.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class CouponResponseDto (
    @ApiField("code")
    val code: String?,
    @ApiField("message")
    val message: String?
)
