/*
 * Holds a two-dimensional velocity in pixels per second as two floats packed into one Long, x in
 * the high 32 bits and y in the low 32; the arithmetic unpacks, computes and repacks.
 */
package app.ui.unit

import androidx.compose.ui.util.packFloats

@JvmInline
value class Velocity private constructor(private val packedValue: Long) {

    val x: Float get() = getX(packedValue)

    val y: Float get() = getY(packedValue)

    fun copy(x: Float = this.x, y: Float = this.y) =
        Velocity(packFloats(x, y))

    operator fun plus(other: Velocity) =
        Velocity(packFloats(x + other.x, y + other.y))

    operator fun minus(other: Velocity) =
        Velocity(packFloats(x - other.x, y - other.y))

    override fun toString(): String = "($x, $y) px/sec"

    companion object {

        val Zero = Velocity(packFloats(0.0f, 0.0f))

        internal fun getX(packedValue: Long): Float {
            // After the shift, toInt keeps the former high 32 bits, which are the raw bits of x.
            return java.lang.Float.intBitsToFloat((packedValue shr 32).toInt())
        }

        internal fun getY(packedValue: Long): Float {
            return java.lang.Float.intBitsToFloat((packedValue and 0xFFFFFFFFL).toInt())
        }
    }
}
