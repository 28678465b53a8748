/*
 * Maps a gift card sending payload to JSON keys through Gson. It covers the image, amount,
 * delivery fields and credit figures. imageUrl, senderEmail and the four amounts are non-null,
 * while sendType is a nullable Int.
 */
package app.checkout2

import com.google.gson.annotations.SerializedName as ApiField

data class CreateSendGiftCardDto (
    @ApiField("imageUrl")
    val imageUrl: String,
    @ApiField("amount")
    val amount: Double,
    @ApiField("sendType")
    val sendType: Int?,
    @ApiField("recipientEmail")
    val recipientEmail: String?,
    @ApiField("senderName")
    val senderName: String?,
    @ApiField("senderEmail")
    val senderEmail: String,
    @ApiField("note")
    val note: String?,
    @ApiField("availableCredits")
    val availableCredits: Double,
    @ApiField("usedCredits")
    val usedCredits: Double,
    @ApiField("total")
    val total: Double
)
