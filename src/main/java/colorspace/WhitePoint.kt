package colorspace

/**
 * A white point given by its xy chromaticity coordinates.
 *
 * @param x The x component of the chromaticity coordinates.
 * @param y The y component of the chromaticity coordinates.
 */
data class WhitePoint(
    val x: Float,
    val y: Float
) {

    /**
     * Converts the chromaticity coordinates to XYZ with Y normalized to 1.
     */
    fun a(): FloatArray {
        // With Y fixed at 1, (0.25, 0.5) gives X 0.5 and Z 0.5. A y of 0 gives infinite or NaN
        // values.
        val x = this.x
        val y = this.y
        return floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)
    }
}
