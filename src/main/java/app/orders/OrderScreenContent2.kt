package app.orders

import X.f0_2
import j2.k_2
import app.subscription.BottomNavActionLambda
import app.subscription.ClosableActionLambda
import app.ui.appbar.TitleHeader
import app.ui.orders.DateField
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

@Composable
fun OrderScreenContent2(
    viewModel: OrderViewModel,
    stateHolder: f0_2<OrderUiState>,
    navController: k_2
) {
    Column {
        // A missing student name shows as empty text; the confirm action either updates the dialog
        // or navigates, per OrderConfirmAction.
        TitleHeader(
            C.c1_2.x(2131821001),
            stateHolder.value.selectedStudentName ?: "",
            OrderConfirmAction(viewModel, navController, stateHolder),
            false,
            viewModel::updateDialogShow,
            androidx.compose.ui.d_2.a_2.y.background(p0.u_2.d, p0.M_2.a),
            true,
            false
        )
        // A missing start date shows an empty field instead of a formatted date.
        DateField(
            stateHolder.value.startDate?.let {
                C.c1_2.z(it, "EEEE, MMMM d")
            } ?: "",
            ClosableActionLambda(viewModel, 1, stateHolder),
            BottomNavActionLambda(viewModel, 1, stateHolder),
            false,
            false
        )
    }
}
