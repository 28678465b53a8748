package e8

import java.util.Locale

object WordCapitalizer {
    /**
     * Changes only the first char; the rest is kept. Empty input is returned as is, e.g. "hello"
     * gives "Hello".
     */
    fun capitalizeWord(word: String): String {
        val word_length = word.length
        if (word_length > 0) {
            val firstChar = word[0]
            var firstPart: String
            // capitalize first character if it is lower case
            if (Character.isLowerCase(firstChar)) {
                // Uppercasing a string lets one char expand, e.g. 'ß' gives "SS", which the branch
                // below turns into "Ss".
                val upperCaseString = firstChar.toString()
                    .uppercase(Locale.ROOT)
                firstPart = upperCaseString
                val char = upperCaseString[0]
                // If more than one character is returned, check whether original
                // character is a special character that keeps all of them.
                if (upperCaseString.length > 1) {
                    if (firstChar == 0x0149.toChar()) {
                        // Letter n preceded by apostrophe keeps its full upper case form.
                    } else {
                        // All other special characters have all characters except first
                        // one in lower case.
                        firstPart = char + upperCaseString.substring(1).lowercase(
                            Locale.ROOT
                        )
                    }
                } else {
                    // Single character: use its titlecase form when it matches the
                    // upper case form.
                    if (upperCaseString == firstChar.toString()
                            .uppercase(Locale.ROOT)
                    ) {
                        // Titlecase differs from uppercase for digraphs, e.g. 'ǆ' gives 'ǅ', not
                        // 'Ǆ'.
                        firstPart = Character.toTitleCase(firstChar).toString()
                    }
                }
            } else {
                // Character is not in lower case; keep it.
                firstPart = firstChar.toString()
            }
            // Splits by UTF-16 unit, so a surrogate-pair first letter is kept as is.
            return firstPart + word.substring(1)
        }
        return word
    }
}
