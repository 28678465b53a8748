/*
 * Shows the paid orders for the given ids. It loads them once through the view model, then draws a
 * header with the student name, a scrollable list of order cards under the event date, and a total
 * bar. The delete and repeat actions on a card store that order's id and toggle either a confirm
 * dialog or a bottom modal. The choices made there call deleteOrder with or without the repeated
 * flag. An error shows a popup and then clears isError. A success shows a popup and navigates to
 * the presentation route with the back stack emptied.
 */
package app.cart.paid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.flow.update
import app.R
import app.calendar.ui.PopupState
import app.nav.screens.Screens
import app.ui2.ConfirmDialog
import app.ui2.ReadOnlyTextFieldDecoration
import compose.theme.PrimaryTextColor as TextColor
import compose.theme.ThemeDefaults
import util.formatPrice

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaidOrderDetailsScreen(
    navController: NavController,
    errorState: PopupState,
    successState: PopupState,
    orderIds: List<String>,
    fallbackTotal: Double,
    paidOrderDetailsViewModel: PaidOrderDetailsViewModel = hiltViewModel()
) {
    // collectAsState recomposes the screen each time the view model publishes a new
    // PaidOrderDetailsUiState.
    val state by paidOrderDetailsViewModel.state.collectAsState()

    // Keyed on Unit, so the load runs once when the screen enters composition and not on each
    // recomposition. A later change to orderIds does not trigger a reload.
    LaunchedEffect(Unit) {
        paidOrderDetailsViewModel.loadPaidOrderDetails(orderIds)
    }
    ReadOnlyTextFieldDecoration(
        withSpacer = state.isLoading,
        topBar = {
            // 1. THE TOP SECTION (Student Name)
            TopAppBar(
                title = { Text(state.studentName) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Default.ArrowBack, contentDescription = "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color(0xFFEEEEEE), // A light gray for the header
                    titleContentColor = Color.Black
                )
            )
        },
    ) { paddingValues ->

        Column(modifier = Modifier
            .fillMaxSize()
            .padding( top = 72.dp)) {

            // 2. THE MIDDLE SECTION (Scrollable Order List)
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f), // This takes up all available space

            ) {
                // The date is the first lazy item, so it scrolls away together with the cards
                // instead of staying pinned.
                item {
                    Text(
                        text = state.formattedDate,
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
                // paidOrdersList is wrapped in a Holder, so the list is read through value. Each
                // card's callbacks pass that card's own id, which the view model keeps as
                // selectedToDeleteOrderId for the later delete call.
                itemsIndexed(state.paidOrdersList.value) { index, paidOrder ->
                    PaidOrderCard(
                        PaidOrder = paidOrder,
                        onDeleteClick = {
                            paidOrderDetailsViewModel.updateSingleOrderDialog(paidOrder.id)
                        },
                        onRepeatClick = {
                            paidOrderDetailsViewModel.updateRepeatedOrderModal(paidOrder.id)
                        }
                    )
                }
            }

            // 3. THE BOTTOM SECTION (Total)
            PaidOrderTotalBar(PaidOrderDetailsViewModel = paidOrderDetailsViewModel, fallbackTotal = fallbackTotal,state = state)

        }
    }
    // The dialog is linked to the state in the ViewModel
    if (state.isError){
        // Keyed on errorState, so it runs once while isError is true. Setting isError back to
        // false removes the effect, which lets the next error enter composition and show again. A
        // null apiMessage shows as an empty string.
        LaunchedEffect(key1 = errorState) {
            errorState.showMessage(state.apiMessage ?: "")
            paidOrderDetailsViewModel.uiState.update { it.copy(isError = false) }
        }
    }

    if (state.isSuccess){
        // popUpTo(0) with inclusive removes every entry from the back stack, so Back cannot return
        // to this screen after a successful delete.
        LaunchedEffect(key1 = successState) {
            successState.showMessage(state.apiMessage ?: "")
            navController.navigate(Screens.Presentation.route){
                popUpTo(0) { inclusive = true } // Clears the entire stack
            }
        }
    }

    // Passing null on dismiss or after confirm flips the dialog flag closed and also clears the
    // selected order id. This dialog's confirm always deletes with isRepeated set to false.
    ConfirmDialog(
        show = state.showSingledOrderDialog,
        onDismiss = { paidOrderDetailsViewModel.updateSingleOrderDialog(null) },

        onConfirm = {
            // The action is defined here, where the ViewModel is available
            paidOrderDetailsViewModel.deleteOrder(false)
            paidOrderDetailsViewModel.updateSingleOrderDialog(null)
        },
        titleText = "",
        bodyText = stringResource(R.string.are_you_sure_to_delete),
        confirmText = stringResource(R.string.delete),
        cancelText = stringResource(R.string.cancel)

    )

   // The two choices differ only in the isRepeated flag sent with the deletion. Only onDismiss
   // flips showRepeatedOrderModal back and clears the selected id.
   BottomRepeatedModal(visible =  state.showRepeatedOrderModal,
       onRepeatedAccepted = {
           paidOrderDetailsViewModel.deleteOrder(true)
       },
       onRepeatedFalse = {
           paidOrderDetailsViewModel.deleteOrder(false)
       },
       onDismiss = {
           paidOrderDetailsViewModel.updateRepeatedOrderModal(null)
       }
           )
}
/**
 * Lays out the total label at the start and the price at the end, both vertically centred. The
 * price is formatted by formatPrice with true as its second argument.
 */
@Composable
fun PaidOrderDetailsRow(
    modifier: Modifier,
    price:Double,
    isMultiple:Boolean
){
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = R.string.total), color = TextColor, fontWeight = FontWeight.Normal, style = ThemeDefaults.defaults.bodyLarge)
        Text(text = formatPrice(price, true), color = TextColor, fontWeight = FontWeight.Bold, style = ThemeDefaults.defaults.bodyLarge)
    }
}
