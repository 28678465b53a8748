/*
 * Renders one entry of a transaction list as a group of its nested transactions, labelled with the
 * entry's formatted date and followed by a spacer16 gap. Selecting a nested transaction navigates
 * to its details screen. TransactionsScreenLambda builds one instance per pass over the list and
 * calls it for each index.
 */
package app.cart.transactions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.ui2.LabeledItemList
import checkout.model.Transaction
import compose.theme.ColorPalette
import e8.ComposeModifiers.spacer16
import app.nav.screens.Screens

class TransactionItemsContent(
    private val transactions: List<Transaction>,
    private val navController: NavController
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // The index must lie within transactions; the lazy list only passes indices below the size
        // it was given.
        val transaction = transactions[index]
        // A null nested list shows an empty group. The route joins the screen's name, id and type
        // with slashes, e.g. id 42 of type SALE gives TRANSACTION_DETAILS/42/SALE.
        LabeledItemList(
            upperText = transaction.eventDateDOWFormatted,
            textColor = ColorPalette.SlateGray,
            items = transaction.transactions ?: emptyList(),
            onSelect = { trans ->
                navController.navigate(Screens.TRANSACTION_DETAILS.name+"/"+trans.id.toString()+"/"+trans.type, null)
            },
            label = TransactionFieldCSelector,
            amount = TransactionFieldDSelector
        )
        Spacer(spacer16)
    }
}
