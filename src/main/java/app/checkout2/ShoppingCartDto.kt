package app.checkout2

import serialization.ApiField

/**
 * Date properties map to the Formatted keys, as in ShoppingCartDetailsDto.
 */
data class ShoppingCartDto (
        @ApiField("eventDateYMDFormatted") var eventDateYmd: String,
        @ApiField("eventDateDOWFormatted") var eventDateDow: String,
        @ApiField("students") var students: List<StudentDataDto>
)
