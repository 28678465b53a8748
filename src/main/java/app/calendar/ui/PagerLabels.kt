/*
 * Builds two full-width strips, each a padded row above a divider. LabelText shows a plain string
 * on half-transparent sky blue. CountButton shows a pluralised count on cream, next to a green
 * button. Both give the text weight 1 with ellipsis overflow, so the text takes the width left
 * after any sibling. CountButton bolds the first word that follows a number in the plural string.
 */
package app.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

/**
 * Отрисовка текстовой метки.
 *
 * @param text - текст метки
 */
@Composable
fun LabelText(text: String) {
    Column(
        modifier = Modifier.fillMaxWidth(1f).background(
            color = ColorPalette.SkyBlue.copy(alpha = 0.5f), shape = RectangleShape
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Метка
        Row(
            modifier = Modifier
                .padding(6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 lets the text fill the remaining row width.
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                color = ColorPalette.SlateGray,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                style = ThemeDefaults.defaults.labelMedium,
            )
        }
        // The divider sits below the row and separates this strip from whatever is stacked after
        // it.
        Divider()
    }
}

/**
 * Отрисовка строки со счётчиком и кнопкой
 */
@Composable
fun CountButton(
    count: Int,
    onClick: () -> Unit,
) {
    // The count is passed twice: once to choose the plural form and once as the format argument.
    val text =
        pluralStringResource(2131689473, count, count)
    // Слово после числа выделяется жирным
    val builder = AnnotatedString.Builder().apply {
        append(text)
        // Matches digits, one whitespace character, then a run of word characters, capturing the
        // word. For "3 events left", group 1 is "events".
        val regex = Regex("\\d+\\s(\\w+)")
        // When there is no match, the text is shown without any bold span.
        regex.find(text)?.groups?.get(1)?.let {
            // The range end is inclusive, but addStyle's end is exclusive, hence the +1. For
            // "events" at 2..7, the span covers 2 to 8.
            addStyle(
                SpanStyle(fontWeight = FontWeight.Bold), it.range.first, it.range.last + 1
            )
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(1f).background(
            color = ColorPalette.Cream, shape = RectangleShape
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Метка
        Row(
            modifier = Modifier
                .padding(6.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = builder.toAnnotatedString(),
                color = ColorPalette.SlateGray,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                style = ThemeDefaults.defaults.labelMedium,
            )
            // Only the container colour is overridden, so the content colour stays at the button
            // default.
            Button(
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.Green),
                content = ButtonSingletons.labelSlot
            )
        }
        // Same trailing divider as in LabelText.
        Divider()
    }
}
