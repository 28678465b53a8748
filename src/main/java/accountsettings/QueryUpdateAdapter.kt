/*
 * Applies one callback value by caseIndex: it sets the account-settings loading flag, updates the
 * login password, or selects a gift-card image theme. Each case casts p0 and the receiver, so the
 * wrong types throw ClassCastException.
 */
package accountsettings

import app.giftcard.SendGiftCardViewModel
import kotlinx.coroutines.flow.update
import app.login.LoginViewModel
import checkout.model.SendGiftCard

class QueryUpdateAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.setIsLoading(p0 as Boolean)
                return Unit
            }

            1 -> {
                val r = p0 as String
                val receiver = this.receiver as LoginViewModel
                // The stored password is trimmed, and validity uses the trimmed length: "  " is stored
                // as "" with isPasswordValid false.
                return receiver.mutableState.update { it.copy(password = r.trim(), isPasswordValid = r.trim().length > 0) }
            }

            else -> {
                val r = p0 as SendGiftCard.ImageTheme
                val receiver = this.receiver as SendGiftCardViewModel
                // Replaces only selectedTheme; any caseIndex other than 0 or 1 lands here.
                return receiver.uiStateFlow.update { it.copy(selectedTheme = r) }
            }
        }
    }
}
