/*
 * Maps a TreatDto to a Treat, turning null studentName, note, dateFormatted and statusText into
 * empty strings, while amount and status pass through unchanged.
 */
package data.repository

import app.checkout2.TreatDto
import checkout.model.Treat

class DeliveryAddressMapper :
    (TreatDto) -> Treat {
   override fun invoke(dto: TreatDto):
    Treat = Treat(
        studentName = dto.studentName ?: "",
        note = dto.note ?: "",
        dateFormatted = dto.dateFormatted ?: "",
        amount = dto.amount,
        status = dto.status,
        statusText = dto.statusText ?: "",
    )
}
