package account.ui

/**
 * Click handler for annotated text: opens the first string annotation at the clicked offset.
 *
 * @param textLayout The annotated text that was clicked.
 * @param consume Handler that opens the annotation's value.
 */
class TextSelectListener(
    private val textLayout: M0.b_2,
    private val consume: F0.o1_2
) : (Int) -> Unit {

    override fun invoke(offset: Int) {
        // Looks up the range from offset to offset, so only annotations covering that exact offset
        // qualify.
        val annotation = Sa.t_2.H(textLayout.a(offset, offset))
        // A click where H finds no annotation does nothing.
        if (annotation != null) {
            val text = annotation.a
            consume.a(text)
        }
    }
}
