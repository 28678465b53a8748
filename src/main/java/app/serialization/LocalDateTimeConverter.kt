package app.serialization

import java.time.LocalDateTime
import o6.m_2
import o6.n_2
import o6.p_2
import o6.r_2
import o6.s_2

class LocalDateTimeConverter: m_2<LocalDateTime>, s_2<LocalDateTime> {

    /**
     * Writes toString output, which LocalDateTime.parse reads back unchanged.
     */
    override fun a(value: LocalDateTime?): n_2 {
        return value?.let {
            r_2(it.toString())
        } ?: p_2.y
    }

    /**
     * Text that fails to parse throws DateTimeParseException to the caller.
     */
    override fun b(n: n_2?): LocalDateTime {
        return LocalDateTime.parse(n?.d()?.g())
    }
}
