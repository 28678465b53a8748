/*
 * Composes PendingOrdersSection from items, onClick and a Color built from timestamp, and passes
 * changed with its lowest bit set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import checkout.model.ShoppingCart
import e8.Holder

class ProductListSection(private val changed: Int,private val timestamp: Long,private val onClick: (Any?) -> Any?,private val items: Holder<List<ShoppingCart>>):(Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p2: Int) {
        // Color's ULong constructor reads timestamp's bits as a packed color value, and items is
        // cast to Holder<List<Any>> without checking its elements.
        val content: @Composable () -> Unit = { PendingOrdersSection(items as Holder<List<Any>>, onClick, Color(timestamp.toULong())) }
        (content as Function2<Composer, Int, Unit>).invoke(composer, updateChangedFlags(changed or 1))
    }
}
