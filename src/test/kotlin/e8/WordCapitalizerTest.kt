/*
 * Checks that capitalizeWord changes only the first character, in title case: ß grows to Ss, ǆ
 * becomes ǅ rather than Ǆ, and an empty string stays empty.
 */
package e8

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordCapitalizerTest {
    @Test fun capitalizesTheFirstLetterOnly() {
        assertEquals("Chicken nuggets", WordCapitalizer.capitalizeWord("chicken nuggets"))
        assertEquals("Ss", WordCapitalizer.capitalizeWord("ß"))
        assertEquals("ǅx", WordCapitalizer.capitalizeWord("ǆx"))
        assertEquals("", WordCapitalizer.capitalizeWord(""))
    }
}
