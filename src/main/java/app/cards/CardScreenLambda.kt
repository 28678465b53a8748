/*
 * A one-argument callback whose action is chosen by caseIndex. Each case casts target, and p1
 * where used, to the type it needs. The cases reload cards, store an Int, read a list item, build
 * a PaidOrdersClearListener, select an order item and toggle a dialog, or check a Bundle for a
 * missing key.
 */
package app.cards

import android.os.Bundle
import kotlinx.coroutines.flow.update

internal class CardScreenLambda(
    private val caseIndex: Int,
    private val target: Any
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
            0 -> {
                (target as CardListViewModel).loadCards()
                Unit
            }

            1 -> {
                Ca.h_2.a(target as Ca.h_2).e = p1 as Int
                Unit
            }

            2 -> {
                (target as List<*>)[p1 as Int]
                null
            }

            3 -> {
                PaidOrdersClearListener(target as PaidOrdersViewModel)
            }

            4 -> {
                val item = p1 as FullOrderItem
                val viewModel = target as OrderViewModel
                // The item is written into uiState before toggleDialog runs.
                viewModel.uiState.update { it.copy(selectedItem = item) }
                viewModel.toggleDialog()
                Unit
            }

            else -> {
                // Returns true when the key is absent. For example, a Bundle without "id" and p1 =
                // "id" gives true.
                !(target as Bundle).containsKey(p1 as String)
            }
        }
}
