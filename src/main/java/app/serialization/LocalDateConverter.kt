package app.serialization

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import o6.m_2
import o6.n_2
import o6.p_2
import o6.r_2
import o6.s_2

class LocalDateConverter: m_2<LocalDate>, s_2<LocalDate> {

    override fun a(value: LocalDate?): n_2 {
        return value?.let {
            r_2(it.toString())
        } ?: p_2.y
    }

    override fun b(n: n_2?): LocalDate {
        return try {
            // Date-time text, such as LocalDateTimeConverter output, keeps only its date part.
            LocalDate.parse(n?.d()?.g(), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } catch (e: DateTimeParseException) {
            // Plain ISO date text, as written by a(). A failure here propagates.
            LocalDate.parse(n?.d()?.g(), DateTimeFormatter.ISO_LOCAL_DATE)
        }
    }
}
