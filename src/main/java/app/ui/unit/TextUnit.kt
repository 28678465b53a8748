package app.ui.unit

/*
* The TextUnit inline class packs a float value together with its [TextUnitType] (sp or em) into a single long.
*/

@JvmInline
value class TextUnit internal constructor(internal val packedValue: Long) {

    companion object {
        /**
         * Index i holds the type whose packed form is i shl 32, so getType can index this array by
         * the type byte.
         */
        internal val types = arrayOf(TextUnitType(0L), TextUnitType(4294967296L), TextUnitType(8589934592L))

        // NaN value with the unspecified type
        val Unspecified = Hc.e_2.p(Float.NaN, 0L)

        /**
         * Reads only bits 32-39; a type byte above 2 has no entry here and the array access
         * throws.
         */
        fun getType(packedValue: Long): TextUnitType {
            return types[((packedValue and 0xFF00000000L) ushr 32).toInt()]
        }

        /**
         * The low 32 bits are the raw IEEE bits of the float, e.g. 1.0f is stored as 0x3F800000.
         */
        fun getValue(packedValue: Long): Float {
            return java.lang.Float.intBitsToFloat((packedValue and 0xFFFFFFFF).toInt())
        }
    }

    override fun toString() = when (getType(packedValue)) {
        TextUnitType(0L) -> "Unspecified"
        TextUnitType(4294967296L) -> "${getValue(packedValue)}.sp"
        TextUnitType(8589934592L) -> "${getValue(packedValue)}.em"
        else -> "Invalid"
    }
}
