package app.serialization

import java.time.Instant
import o6.m_2
import o6.n_2
import o6.p_2
import o6.r_2
import o6.s_2

class InstantConverter: m_2<Instant>, s_2<Instant> {

    /**
     * Null becomes p_2.y; otherwise the value is written as Instant.toString text.
     */
    override fun a(value: Instant?): n_2 {
        return value?.let {
            r_2(it.toString())
        } ?: p_2.y
    }

    /**
     * A null node or null text reaches Instant.parse and throws.
     */
    override fun b(n: n_2?): Instant? {
        return Instant.parse(n?.d()?.g())
    }
}
