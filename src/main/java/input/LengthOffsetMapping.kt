package input

import androidx.compose.ui.text.input.OffsetMapping

/** Maps cursor offsets between two texts by clamping each offset to the other text's length. */
class LengthOffsetMapping(private val originalLength: Int, private val transformedLength: Int) : OffsetMapping {
    override fun originalToTransformed(offset: Int): Int = offset.coerceIn(0, transformedLength)

    override fun transformedToOriginal(offset: Int): Int = offset.coerceIn(0, originalLength)
}
