/*
 * Wraps a LocaleWrapper so that items compare, hash and print by language tag alone, so two items
 * built from distinct Locale objects with the same tag are equal.
 */
package app.locale

class LocaleItem(
    val locale: LocaleWrapper
) {
    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is LocaleItem -> false
            this === other -> true
            else -> {
                locale.getLanguageTag() == other.locale.getLanguageTag()
            }
        }
    }

    override fun hashCode(): Int {
        return locale.getLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.getLanguageTag()
    }
}
