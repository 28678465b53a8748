/*
 * Turns the device's current LocaleList into a LocaleSnapshot of LocaleItem entries, and reuses
 * that snapshot until LocaleList.getDefault() hands back a different list object.
 */
package app.locale

import android.os.LocaleList
import java.util.ArrayList

class LocaleListCache {
    var localeList: LocaleList? = null
    var cachedLocales: LocaleSnapshot? = null
    val lock = Any()

    fun getLocales(): LocaleSnapshot {
        val deviceLocaleList = LocaleList.getDefault()

        synchronized(lock) {
            // This is an identity check, not an equality check, so a new list object with
            // identical contents still causes a rebuild; both cached fields are written together
            // while the lock is held.
            return if (cachedLocales == null || deviceLocaleList !== localeList) {
                val size = deviceLocaleList.size()
                val newLocales = ArrayList<LocaleItem>(size)
                for (i in 0 until size) {
                    newLocales.add(LocaleItem(LocaleWrapper(deviceLocaleList[i]!!)))
                }
                val newLocaleState = LocaleSnapshot(newLocales)
                localeList = deviceLocaleList
                cachedLocales = newLocaleState
                newLocaleState
            } else {
                cachedLocales!!
            }
        }
    }
}
