/*
 * Provides the parts of the order details screen. OrderDetailsBody totals the day's item prices
 * and hands them, with the delete and edit callbacks, to renderPaddedSection.
 * OrderDetailsPaddingContent lays out one card per order and a total row inside a lazy list. The
 * effect classes run as coroutines: two leave the screen, and two show the view model's error or
 * success text once and then clear the flag and message in _uiState. That clearing stops the same
 * text from showing again.
 */
package app.cart.inCart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.calendar.ui.PopupState
import app.callbacks.GlobalIncompleteBeneficiaryCallback
import app.ui2.RecordList
import cart.CartBannerContent
import cart.CartViewModel
import checkout.model.ShoppingCartDetails
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.formatPrice

/** The delete button of an order: asks to delete that order. */
class OptInCallback(private val viewModel: OrderDetailsViewModel) : (Int?, Boolean?) -> Unit {
    /**
     * Both values come straight from the order and may be null. They are passed through unchanged.
     */
    override fun invoke(orderId: Int?, isRepeated: Boolean?) = viewModel.showDeleteDialog(orderId, isRepeated)
}

/** The student's day: one card per order, then the day's total. */
fun LazyListScope.OrderDetailsPaddingContent(details: ShoppingCartDetails, onDelete: OptInCallback, onEdit: GlobalIncompleteBeneficiaryCallback, amount: Double) {
    // One card per order. The delete and edit lambdas capture that order, and a locked event makes
    // the card read-only.
    items(details.orders) { order ->
        RecordList(
            modifier = Modifier.padding(12.dp),
            title = order.storeName.orEmpty(),
            items = order.orderItems,
            date = details.eventDateDow,
            onDeleteClick = { onDelete(order.id, order.isRepeated) },
            onEditClick = { onEdit(details, order) },
            readOnly = order.isEventLocked,
        )
    }
    // The total row comes after every order card and shows the amount the caller passes in.
    item {
        Row(Modifier.fillMaxWidth().padding(12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = stringResource(R.string.total), color = ColorPalette.SlateGray, fontWeight = FontWeight.Bold)
            Text(text = formatPrice(amount, true), color = ColorPalette.SlateGray, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun OrderDetailsBody(viewModel: OrderDetailsViewModel, uiState: State<OrderDetailsUiState>, navController: NavController, padding: PaddingValues) {
    // orderDetails may be null before the load finishes.
    val details = uiState.value.orderDetails
    // The total adds every item's price across all orders: items at 3.50 and 2.00 plus one at 4.25
    // give 9.75. Null details give 0.0 through orEmpty.
    renderPaddedSection(padding, details, details?.orders.orEmpty().sumOf { o -> o.orderItems.sumOf { it.price } }, OptInCallback(viewModel), GlobalIncompleteBeneficiaryCallback(navController))
}

/** The student's name with a way back, and the credits pill. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OrderDetailsTopBar(title: String, cartViewModel: CartViewModel, navController: NavController) {
    // The title shows the caller's text. The actions slot collects the cart view model's state for
    // the credits pill.
    CenterAlignedTopAppBar(
        title = { Text(text = title, style = ThemeDefaults.defaults.titleMedium) },
        navigationIcon = {
            IconButton(onClick = { navController.navigateUp() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
        },
        actions = { CartBannerContent(cartViewModel.uiState.collectAsState(), cartViewModel) },
    )
}

/** For a repeated order: delete this one, or all its repeats. */
@Composable
fun RepeatedOrderSheet(show: Boolean, onDeleteAll: () -> Unit, onDeleteThis: () -> Unit, onDismiss: () -> Unit) {
    // When show is false, the function returns without composing any dialog.
    if (!show) return
    // The choices sit in the dialog's text slot, and confirmButton is left empty, so only the two
    // delete buttons and the dismiss button act.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(text = stringResource(2131820712)) },
        text = {
            Column {
                // Deletes only this order. The label comes from a raw resource id, as do the title
                // and the other buttons.
                TextButton(onClick = onDeleteThis) { Text(text = stringResource(2131821459), color = ColorPalette.Red) }
                // Deletes all the repeats of the order.
                TextButton(onClick = onDeleteAll) { Text(text = stringResource(2131820587), color = ColorPalette.Red) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = stringResource(2131820628)) } },
    )
}

/** Leaves the screen when the loaded ids hold no pending order. */
class NavigateBackEffect(private val navController: NavController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // popBackStack removes the current screen from the back stack.
        navController.popBackStack()
    }
}

/** Goes back once the last order of the screen is deleted. */
class NavigateUpEffect(private val navController: NavController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // navigateUp goes to the parent destination.
        navController.navigateUp()
    }
}

/**
 * Runs once when isError turns true. It shows the error text, or an empty string when none is set.
 */
class ErrorMessageEffect(private val errorState: PopupState, private val viewModel: OrderDetailsViewModel, private val uiState: State<OrderDetailsUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        errorState.showMessage(uiState.value.errorMessage ?: "")
        // Clears the flag and the message in _uiState, so the effect does not fire again on the
        // next composition.
        viewModel._uiState.update { it.copy(isError = false, errorMessage = null) }
    }
}

/**
 * The success counterpart: it shows apiMessage once when isSuccess is set.
 */
class SuccessMessageEffect(private val successState: PopupState, private val viewModel: OrderDetailsViewModel, private val uiState: State<OrderDetailsUiState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        successState.showMessage(uiState.value.apiMessage ?: "")
        // Resetting isSuccess and apiMessage stops the same message from being shown again.
        viewModel._uiState.update { it.copy(isSuccess = false, apiMessage = null) }
    }
}
