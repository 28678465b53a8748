/*
 * Converts between XYZ and a Lab-style space in both directions. The forward path (a and h)
 * multiplies by d, takes a signed cube root per component, then multiplies by e. The inverse path
 * (e, f and g) clamps L to [0, 1] and a, b to [-0.5, 0.5], multiplies by g, cubes, then multiplies
 * by f.
 */
package colorspace

import p0.w_2

/**
 * Lab-type color space: XYZ is taken to LMS by a white point adapted matrix,
 * each LMS component is cube-rooted, and a second matrix yields the Lab values.
 */
class k_2(
    id: Int,
    ranges: Long,
    name: String
) : c_2(id, ranges, name) {

    /**
     * Converts an XYZ triple to Lab in place and returns the same array, so a caller's input array
     * is overwritten.
     */
    override fun a(v: FloatArray): FloatArray {
        d_2.g(k_2.d, v)

        // Signed cube root of each LMS component
        val oneThird = 0.33333334f.toDouble()
        // Math.pow gives NaN for a negative base with a fractional exponent, so the root is taken
        // of the magnitude and the sign put back: -8 becomes -2.
        v[0] = Math.signum(v[0]) * Math.pow(Math.abs(v[0]).toDouble(), oneThird).toFloat()
        v[1] = Math.signum(v[1]) * Math.pow(Math.abs(v[1]).toDouble(), oneThird).toFloat()
        v[2] = Math.signum(v[2]) * Math.pow(Math.abs(v[2]).toDouble(), oneThird).toFloat()

        d_2.g(k_2.e, v)
        return v
    }

    /**
     * Gives 1 for L and 0.5 for a and b, the upper limits that e, f and g clamp to; c gives the
     * matching lower limits 0 and -0.5.
     */
    override fun b(component: Int): Float = if (component == 0) 1.0f else 0.5f

    override fun c(component: Int): Float = if (component == 0) 0.0f else -0.5f

    override fun e(v0: Float, v1: Float, v2: Float): Long {
        val clampedL = v0.coerceIn(0.0f, 1.0f)
        val clampedA = v1.coerceIn(-0.5f, 0.5f)
        val clampedB = v2.coerceIn(-0.5f, 0.5f)

        val lmsL = d_2.h(k_2.g, clampedL, clampedA, clampedB)
        val lmsM = d_2.i(k_2.g, clampedL, clampedA, clampedB)
        val lmsS = d_2.j(k_2.g, clampedL, clampedA, clampedB)

        // Cubing undoes the signed cube root and keeps the sign by itself: (-2)^3 is -8.
        val cubedL = lmsL * lmsL * lmsL
        val cubedM = lmsM * lmsM * lmsM
        val cubedS = lmsS * lmsS * lmsS

        val x = d_2.h(k_2.f, cubedL, cubedM, cubedS)
        // Only x and y are packed below. The y bits are masked because a negative y would
        // sign-extend: -1.0f (0xBF800000) would become 0xFFFFFFFFBF800000 and overwrite x.
        val y = d_2.i(k_2.f, cubedL, cubedM, cubedS)

        // x in the high 32 bits, y in the low 32 bits
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    override fun f(v: FloatArray): FloatArray {
        v[0] = v[0].coerceIn(0.0f, 1.0f)
        v[1] = v[1].coerceIn(-0.5f, 0.5f)
        v[2] = v[2].coerceIn(-0.5f, 0.5f)

        d_2.g(k_2.g, v)

        v[0] = v[0] * v[0] * v[0]
        v[1] = v[1] * v[1] * v[1]
        v[2] = v[2] * v[2] * v[2]

        d_2.g(k_2.f, v)

        return v
    }

    /**
     * Runs the same inverse as e but returns only the third XYZ component.
     */
    override fun g(v0: Float, v1: Float, v2: Float): Float {
        val clampedL = v0.coerceIn(0.0f, 1.0f)
        val clampedA = v1.coerceIn(-0.5f, 0.5f)
        val clampedB = v2.coerceIn(-0.5f, 0.5f)

        val lmsL = d_2.h(k_2.g, clampedL, clampedA, clampedB)
        val lmsM = d_2.i(k_2.g, clampedL, clampedA, clampedB)
        val lmsS = d_2.j(k_2.g, clampedL, clampedA, clampedB)

        return d_2.j(k_2.f, lmsL * lmsL * lmsL, lmsM * lmsM * lmsM, lmsS * lmsS * lmsS)
    }

    /**
     * Same forward conversion as a, but on separate values with no array written; w_2.a gets the
     * Lab result with alpha and colorSpace.
     */
    override fun h(v0: Float, v1: Float, v2: Float, alpha: Float, colorSpace: c_2): Long {
        val lmsL = d_2.h(k_2.d, v0, v1, v2)
        val lmsM = d_2.i(k_2.d, v0, v1, v2)
        val lmsS = d_2.j(k_2.d, v0, v1, v2)

        val oneThird = 0.33333334f.toDouble()
        val rootL = Math.signum(lmsL) * Math.pow(Math.abs(lmsL).toDouble(), oneThird).toFloat()
        val rootM = Math.signum(lmsM) * Math.pow(Math.abs(lmsM).toDouble(), oneThird).toFloat()
        val rootS = Math.signum(lmsS) * Math.pow(Math.abs(lmsS).toDouble(), oneThird).toFloat()

        return w_2.a(
            d_2.h(k_2.e, rootL, rootM, rootS),
            d_2.i(k_2.e, rootL, rootM, rootS),
            d_2.j(k_2.e, rootL, rootM, rootS),
            alpha,
            colorSpace
        )
    }

    /**
     * f and g read d and e, so they must stay declared below them, because companion initializers
     * run in order.
     */
    companion object {
        /** XYZ to LMS, including the adaptation between the two given white points. */
        @JvmField
        val d: FloatArray = d_2.e(
            floatArrayOf(
                0.818933f, 0.032984544f, 0.0482003f,
                0.36186674f, 0.9293119f, 0.26436627f,
                -0.12885971f, 0.03614564f, 0.6338517f
            ),
            d_2.b(
                a_2.b.a,
                floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
            )
        )

        /** Cube-rooted LMS to Lab. */
        @JvmField
        val e: FloatArray = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /** Inverse of [d]. */
        @JvmField
        val f: FloatArray = d_2.d(d)

        /** Inverse of [e]. */
        @JvmField
        val g: FloatArray = d_2.d(e)
    }
}
