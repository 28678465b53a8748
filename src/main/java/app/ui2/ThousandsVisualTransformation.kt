/*
 * Displays a raw digit string as a US-formatted amount, treating the last two characters as cents
 * and grouping the rest in threes with commas.
 */
package app.ui2

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import input.LengthOffsetMapping
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

class ThousandsVisualTransformation : VisualTransformation {
    val numberFormat: NumberFormat = NumberFormat.getInstance(Locale.US)

    val decimalFormatSymbols: DecimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
    override fun filter(text: AnnotatedString): TransformedText {
        val groupingSeparator = decimalFormatSymbols.groupingSeparator
        val decimalSeparator = decimalFormatSymbols.decimalSeparator
        val zeroDigit = decimalFormatSymbols.zeroDigit

        // Input shorter than three characters leaves an empty integer part, which becomes "0";
        // after padding, "5" shows as "0.05" and empty input as "0.00".
        val originalText = text.text


        // Separate the integer part and the last two digits
        val integerPart = originalText.dropLast(2)
        // For "123456" this yields "1234" and "56"; reversing, cutting into threes and reversing
        // back gives "1,234", so the text shows "1,234.56".
        val decimalPart = originalText.takeLast(2)

        // Format the integer part with thousands separators
        val formattedIntegerPart = integerPart.reversed().chunked(3).joinToString(groupingSeparator.toString()).reversed()
            .ifEmpty { zeroDigit.toString() }

        // Ensure decimal part has exactly 2 digits
        val formattedDecimalPart = decimalPart.padStart(2, zeroDigit)

        // Construct the full formatted text
        val formattedText = "$formattedIntegerPart$decimalSeparator$formattedDecimalPart"


        // Both lengths are passed because the separators make the shown text longer than the raw
        // input.
        val offsetMapping = LengthOffsetMapping(originalText.length, formattedText.length)

        return TransformedText(AnnotatedString(formattedText,text.spanStyles,text.paragraphStyles), offsetMapping)
    }

}
