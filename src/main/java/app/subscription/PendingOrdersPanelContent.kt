package app.subscription

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import app.ui2.LabeledItemList
import checkout.model.ShoppingCart
import e8.Holder

/** One group per payment day (its date as heading), a row per student with the amount; a row passes its student to [onClick]. */
fun PendingOrdersPanelContent(color: Color, onClick: (Any?) -> Any?, pendingOrders: Holder<List<Any>>): LazyListScope.() -> Unit = {
    val groups = pendingOrders.value.filterIsInstance<ShoppingCart>()
    items(groups.size) { index ->
        val group = groups[index]
        LabeledItemList(group.eventDateDow, color, group.students, { onClick(it) }, { it.studentName }, { it.totalPrice })
    }
}
