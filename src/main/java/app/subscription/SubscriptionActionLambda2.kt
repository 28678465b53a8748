/*
 * Bundles several unrelated callbacks into one function object: the integer chosen at construction
 * picks the branch, and the untyped parent is cast to whatever that branch needs, throwing
 * ClassCastException on a mismatch.
 */
package app.subscription

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Runs the action selected by [value] on [parent].
class SubscriptionActionLambda2(
    private val `value`: Int,
    private val parent: Any?,
) : () -> Any? {
    override operator fun invoke(): Any? {
        when (`value`) {
            // Same order as the agreements dialog's confirm button: toggle the agreement first,
            // then subscribe.
            0 -> {
                val viewModel = parent as SubscriptionAgreementsViewModel
                viewModel.toggleAgreement()
                viewModel.onSubscribeWithOrders()
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (parent as () -> Any?).invoke()
                return Unit
            }
            2 -> return (parent as com.stripe.android.view.l_2).z.width
            3 -> {
                val context = parent as Context
                val intent = Intent()
                // On API 26 and later the settings screen takes the package under the platform
                // extra key; older releases get it through the app_package and app_uid extras.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                }
                context.startActivity(intent)
                return Unit
            }
            else -> return parent as String?
        }
    }
}
