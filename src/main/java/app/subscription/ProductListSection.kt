package app.subscription

import checkout.model.ShoppingCart
import e8.Holder

class ProductListSection(private val changed: Int,private val timestamp: Long,private val onClick: ScreenCallback,private val items: Holder<List<ShoppingCart>>):(X.j_2, Int) -> Unit {
    override fun invoke(composer: X.j_2, p2: Int) {
        // Sets the low bit of changed and ignores p2, as ScreenContentLambda does.
        PendingOrdersSection(items, onClick, timestamp, composer, com.google.android.gms.internal.measurement.f0_2.q(changed or 1))
    }
}
