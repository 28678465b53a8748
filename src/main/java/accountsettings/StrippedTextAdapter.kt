/*
 * Handles a String by caseIndex. Case 0 stores a filtered phone number and revalidates the
 * account-settings form. Any other case saves the string unchanged to a profile store.
 */
package accountsettings

import com.google.android.gms.internal.measurement.U1_2
import kotlinx.coroutines.flow.update
import settings.ProfileStoreHolder

class StrippedTextAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val h = p0 as String
                val receiver = this.receiver as AccountSettingsViewModel
                // Each character for which U1_2.j returns true is dropped before the phone number
                // is stored.
                receiver.uiState.update { it.copy(phoneNumber = h.filterNot { char -> U1_2.j(char) }) }
                // Runs after the update, so validation sees the filtered number.
                receiver.validateForm()
                return Unit
            }

            else -> {
                val h = p0 as String
                val receiver = this.receiver as ProfileStoreHolder
                receiver.store.save(h)
                return Unit
            }
        }
    }
}
