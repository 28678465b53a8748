/*
 * Opens the order details route, passing the payment date and first-order flag as path segments.
 */
package app.subscription

import android.net.Uri
import androidx.navigation.NavController
import kotlin.jvm.internal.Lambda

class OrderDetailsNavLambda(
    val navController: NavController,
) : Lambda<Unit>(2), Function2<String, Boolean, Unit> {

    override fun invoke(paymentDate: String, isFirstOrder: Boolean): Unit {
        // Encoding keeps characters such as '/' from splitting the segment, so "1/2" becomes
        // "1%2F2".
        val encodedDate = Uri.encode(paymentDate)
        navController.navigate("SUBSCRIPTION_ORDER_DETAILS_SCREEN/$encodedDate/$isFirstOrder")
        return Unit
    }
}
