package account.ui

import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString

/**
 * Click handler for annotated text: opens the first string annotation at the clicked offset.
 *
 * @param textLayout The annotated text that was clicked.
 * @param consume Handler that opens the annotation's value.
 */
class TextSelectListener(
    private val textLayout: AnnotatedString,
    private val consume: UriHandler
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // Looks up the range from offset to offset, so only annotations covering that exact offset
        // qualify.
        val annotation = textLayout.getStringAnnotations(offset, offset).firstOrNull()
        // A click where H finds no annotation does nothing.
        if (annotation != null) {
            val text = annotation.item
            consume.openUri(text)
        }
    }
}
