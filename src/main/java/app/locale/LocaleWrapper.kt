/*
 * Exposes a Locale's language, country and BCP 47 language tag; LocaleItem equality depends on the
 * tag.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(val locale:Locale) {
    fun getLanguage(): String {
        return locale.language
    }

    fun getCountry(): String {
        return locale.country
    }

    fun getLanguageTag(): String {
        return locale.toLanguageTag()
    }
}
