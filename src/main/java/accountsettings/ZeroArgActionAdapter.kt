/*
 * Runs a zero-argument action by caseIndex: submit the account-settings changes, clear the
 * reviewed orders' changes flag, or go back through the navigation helper. Casting the receiver to
 * the wrong type throws ClassCastException.
 */
package accountsettings

import kotlinx.coroutines.flow.update
import app.orders.review.ReviewOrdersViewModel
import app.nav.screens.NavigationHelper

class ZeroArgActionAdapter(private val caseIndex: Int, private val receiver: Any) :
    kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val instance = this.receiver as AccountSettingsViewModel
                instance.submitChanges()
                return Unit
            }

            1 -> {
                val instance = this.receiver as ReviewOrdersViewModel
                // Only hasChanges is reset to false; the rest of the state is copied unchanged.
                return instance.uiStateFlow.update {
                    it.copy(
                        hasChanges = false
                    )
                }
            }

            else -> {
                // Any caseIndex other than 0 or 1 triggers back navigation.
                val instance = this.receiver as NavigationHelper
                instance.onBackPressed()
                return Unit
            }
        }
    }
}
