/*
 * Draws the details of a past transaction: a screen that loads the details into view-model state,
 * a card of labeled money amounts, and a list of the items in an order. The screen starts one load
 * with its ids, then redraws whenever the collected state flow emits, passing that state to the
 * content and running a message effect when the state reports an error. The summary card sends
 * each amount through the shared labeled row, which skips zero amounts unless told otherwise. With
 * null details, the card therefore shows only the final total row, with an empty label and a zero
 * amount.
 */
package app.cart.transactions

import util.formatPrice
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.calendar.ui.PopupState
import app.ui2.ReadOnlyTextFieldDecoration
import checkout.model.TransactionDetails
import checkout.model.TransactionOrder
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults

@Composable
fun LabeledAmountRow(text: String, amount: Double, fontWeight: FontWeight? = null, labelStyle: TextStyle = ThemeDefaults.defaults.bodySmall, amountStyle: TextStyle = ThemeDefaults.defaults.bodyMedium, showZeroAmount: Boolean = false) {
    // Rows for zero amounts are left out by default, so an order with no discount shows no
    // discount line at all. Callers pass showZeroAmount when a row must appear even at 0.0.
    if (amount != 0.0 || showZeroAmount) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 lets the label take all the leftover width, which pushes the amount to the
            // right edge.
            Text(text = text, modifier = Modifier.weight(1.0f), fontWeight = fontWeight, style = labelStyle)
            // The amount is always bold; the fontWeight parameter changes only the label.
            Text(text = formatPrice(amount, true), fontWeight = FontWeight.Bold, style = amountStyle)
        }
    }
}

@Composable
fun ErrorStateScreen(navController: NavController, errorState: PopupState, transactionId: Int, storeId: Int, viewModel: TransactionDetailsViewModel?) {
    // The passed-in view model is not used; the screen always resolves its own through Hilt.
    val detailsViewModel: TransactionDetailsViewModel = hiltViewModel()
    val uiState by detailsViewModel.uiStateFlow.collectAsState()

    // Keyed on Unit, so the fetch runs once when the screen enters composition. State updates do
    // not repeat it, and neither do later changes to transactionId or storeId.
    LaunchedEffect(Unit) {
        detailsViewModel.getTransactionDetails(transactionId, storeId)
    }

    // The loading flag also decides whether the decoration adds its spacer.
    ReadOnlyTextFieldDecoration(withSpacer = uiState.isLoading, topBar = {
        ScreenBarsContent(navController)
    }, content = {
        TransactionDetailsContent(uiState)
    })

    if (uiState.isError) {
        // This effect runs only while the state reports an error, and it restarts when a different
        // errorState is passed in.
        LaunchedEffect(errorState) {
            ApiMessageEffect(errorState, detailsViewModel, uiState)
        }
    }
}

@Composable
fun SummaryCard(transactionDetails: TransactionDetails?) {
    Card(modifier = Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = ColorPalette.SlateGray, contentColor = Color.White)) {
        Spacer(modifier = Modifier.height(12.dp))
        // Each amount falls back to 0.0 when the details or the field are null, and the row then
        // hides it.
        LabeledAmountRow(stringResource(2131821002), transactionDetails?.orderTotal ?: 0.0)
        LabeledAmountRow(stringResource(2131820906), transactionDetails?.discount ?: 0.0)
        LabeledAmountRow(stringResource(2131821469), transactionDetails?.treatAmount ?: 0.0)
        LabeledAmountRow(stringResource(2131820804), transactionDetails?.salesTax ?: 0.0)
        LabeledAmountRow(stringResource(2131821480), transactionDetails?.giftCardAmount ?: 0.0)
        LabeledAmountRow(stringResource(2131821465), transactionDetails?.transactionFee ?: 0.0)
        LabeledAmountRow(stringResource(2131820721), transactionDetails?.donate ?: 0.0)
        LabeledAmountRow(stringResource(2131820688), transactionDetails?.couponAmount ?: 0.0)
        LabeledAmountRow(stringResource(2131821062), transactionDetails?.schoolRegistrationFeeCost ?: 0.0)
        LabeledAmountRow(stringResource(2131820696), transactionDetails?.creditsApplied ?: 0.0)
        // The notes and their divider appear only when notes is non-null; an empty string still
        // draws an empty text and the divider.
        transactionDetails?.notes?.let {
            Text(text = it, style = ThemeDefaults.defaults.bodySmall, modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp))
            Divider(modifier = Modifier
                .padding(horizontal = 12.dp), color = Color.White.copy(alpha = 0.3f))
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The total row is always drawn because showZeroAmount is true. Its label falls back to an
        // empty string when no title is given.
        LabeledAmountRow(transactionDetails?.totalPriceTitle ?: "", transactionDetails?.totalPrice ?: 0.0, fontWeight = FontWeight.Bold, labelStyle = ThemeDefaults.defaults.bodyMedium, amountStyle = ThemeDefaults.defaults.bodyMedium.copy(fontSize = 18.sp), showZeroAmount = true)
        Spacer(modifier = Modifier.height(12.dp))
    }
}

@Composable
fun OrderDetails(order: TransactionOrder) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The store name and student first name fill the arguments of a formatted string
            // resource.
            Text(text = stringResource(2131821438, order.storeName.toString(), order.studentFirstName.toString()), color = ColorPalette.SlateGray, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.bodySmall)
            Text(text = order.dateFormatted ?: "", color = ColorPalette.GrayBlue, fontWeight = FontWeight.Normal, style = ThemeDefaults.defaults.bodySmall)
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Each item becomes one row: its name and quantity on the left, its price on the right,
        // and a 12dp gap after it.
        order.orderItems.forEach { orderItem ->
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1.0f)) {
                    Text(text = stringResource(2131821039, orderItem.name.toString(), orderItem.quantity.toString()), color = ColorPalette.SlateGray, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
                    // The status line appears only when the status is non-null and not empty.
                    orderItem.orderItemStatusString?.let {
                        if (it.isNotEmpty()) {
                            Text(text = it, color = ColorPalette.GrayBlue, style = ThemeDefaults.defaults.bodySmall)
                        }
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = formatPrice(orderItem.price, true), color = ColorPalette.SlateGray, fontWeight = FontWeight.ExtraBold, style = ThemeDefaults.defaults.bodyLarge)
            }
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The closing divider and bottom space are drawn even when the order has no items.
        Divider()
        Spacer(modifier = Modifier.height(36.dp))
    }
}
