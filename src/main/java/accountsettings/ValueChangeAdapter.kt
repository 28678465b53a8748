/*
 * Applies a callback value by caseIndex: a Boolean loading flag for account settings, an Int
 * notification for bottom navigation, or a Double gift-card amount. The Number casts accept any
 * numeric type.
 */
package accountsettings

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import app.giftcard.SendGiftCardViewModel
import kotlinx.coroutines.flow.update

class ValueChangeAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as AccountSettingsViewModel
                receiver.setIsLoading(p0 as Boolean)
                return Unit
            }

            1 -> {
                val receiver = this.receiver as BottomNavigationViewModel
                // toInt truncates a non-integer Number, so 2.9 becomes 2.
                receiver.submitNotification((p0 as Number).toInt())
                return Unit
            }

            else -> {
                val receiver = this.receiver as SendGiftCardViewModel
                // Any caseIndex other than 0 or 1 lands here. An Int such as 25 is stored as 25.0,
                // and update returns Unit.
                return receiver.uiStateFlow.update {
                    it.copy(
                        amount = (p0 as Number).toDouble()
                    )
                }
            }
        }
    }
}
