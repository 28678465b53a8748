package app.callbacks

import android.net.Uri
import androidx.navigation.NavController
import checkout.model.ShoppingCartDetails
import checkout.model.ShoppingCartOrder
import java.time.LocalDate

/** Opens an order of the cart in the order screen, on its day and for its student, to edit it. */
class GlobalIncompleteBeneficiaryCallback(private val navController: NavController) : (ShoppingCartDetails, ShoppingCartOrder) -> Unit {
    override fun invoke(details: ShoppingCartDetails, order: ShoppingCartOrder) {
        val date = LocalDate.parse(details.eventDateYmd).atStartOfDay()
        navController.navigate("ORDER_SCREEN/$date/${details.studentId}/${Uri.encode(details.studentName.orEmpty())}?orderId=${order.id}")
    }
}
