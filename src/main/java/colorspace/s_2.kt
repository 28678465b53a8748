package colorspace

import p0.w_2

/**
 * Color space whose three components are clamped to [-2, 2] and otherwise passed through unchanged.
 */
class s_2(
    id: Int,
    ranges: Long,
    name: String
) : c_2(id, ranges, name) {

    /**
     * a and f are identical and only clamp in place, so a round trip changes nothing inside [-2,
     * 2].
     */
    override fun a(v: FloatArray): FloatArray {
        v[0] = i(v[0])
        v[1] = i(v[1])
        v[2] = i(v[2])
        return v
    }

    override fun b(component: Int) = 2.0f

    override fun c(component: Int) = -2.0f

    /**
     * Only v0 and v1 are packed into the Long. The clamped v2 is returned separately by g.
     */
    override fun e(v0: Float, v1: Float, v2: Float): Long {
        val x = i(v0)
        val y = i(v1)
        // x in the high 32 bits, y in the low 32 bits
        return (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
    }

    override fun f(v: FloatArray): FloatArray {
        v[0] = i(v[0])
        v[1] = i(v[1])
        v[2] = i(v[2])
        return v
    }

    override fun g(v0: Float, v1: Float, v2: Float): Float {
        return i(v2)
    }

    override fun h(v0: Float, v1: Float, v2: Float, alpha: Float, colorSpace: c_2): Long {
        return w_2.a(i(v0), i(v1), i(v2), alpha, colorSpace)
    }

    companion object {
        /**
         * This is the one shared clamp, matching the bounds reported by b and c. For example, 3.5
         * becomes 2.
         */
        @JvmStatic
        fun i(value: Float) = value.coerceIn(-2.0f, 2.0f)
    }
}
