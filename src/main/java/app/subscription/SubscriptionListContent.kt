/*
 * Padded content composable for the individual order screen: a LazyColumn inset by the given
 * paddings whose items come from SubscriptionLazyListBuilder.
 */
package app.subscription

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui2.Divider

data class SubscriptionListContent(
    private val uiState: State<SubscriptionIndividualOrderUiState>,
    private val viewModel: SubscriptionIndividualOrderViewModel,
    private val navController: NavController,
    private val startDest: Int,
    private val orderId: String
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddings: PaddingValues) {
           // When isError is set, a Divider is drawn above the list; the list itself is shown
           // either way.
           if (uiState.value.isError) {
              
              Divider()
          }
          // The builder is created again on each call with the same captured values and applied to
          // the LazyColumn's scope.
          LazyColumn( modifier = Modifier.padding(paddings),
              content = { SubscriptionLazyListBuilder(uiState, viewModel, navController,
                  startDest, orderId
          )(this) }
          )
    }
}
