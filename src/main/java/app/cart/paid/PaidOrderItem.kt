package app.cart.paid

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui2.LabeledItemList
import checkout.model.ShoppingCart
import compose.theme.ColorPalette
import e8.ComposeModifiers.spacer16

/** One paid day: the date, then a row per student; a row opens that student's paid order details. */
@Composable
fun PaidOrderItem(order: ShoppingCart, navController: NavController) {
    LabeledItemList(
        upperText = order.eventDateDow,
        textColor = ColorPalette.SlateGray,
        items = order.students,
        onSelect = { student ->
            navController.navigate("PAID_ORDER_DETAILS_SCREEN/${student.orderIds.joinToString("&")}/${student.totalPrice.toFloat()}")
        },
        label = { it.studentName },
        amount = { it.totalPrice }
    )
    Spacer(spacer16)
}
