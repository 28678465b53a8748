/*
 * Body of the subscription screen: an action row is always shown. Only while showModal is set does
 * it add the coupon field, an optional gift card grid with its message, the subscription item and
 * the upcoming subscriptions list. Every input is read from the captured state, and every user
 * action is forwarded to the view model or the navigation controller.
 */
package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.R
import app.ui2.ItemGrid
import compose.theme.ThemeDefaults
import app.ui.theme.HintTextColor
import app.ui.util.StableList
import app.ui.util.fieldModifier

data class SubscriptionScreenContent(
    private val padding:     PaddingValues,
    private val viewModel:       SubscriptionScreenViewModel2,
    private val state:     State<SubscriptionUiState>,
    private val nav: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column( modifier = Modifier
            .padding(padding)
        ) {
            
            // showDialog and showModal both receive the same showModal flag, editing is always
            // off, and updates call updateDialog.
            ActionRow (
                modifier = Modifier.fillMaxWidth(1f).padding(12.dp),
                isEditing = false,
                showDialog = state.value.showModal,
                showModal =state.value.showModal ,
                onUpdate = { viewModel.updateDialog() }
            )
            if (state.value.showModal) {
                    // Typing calls updateCouponText; apply and clear call applyCoupon and
                    // removeCoupon.
                    LabeledValue(
                        state.value.couponText,
                        modifier = fieldModifier,
                        applied = state.value.couponApplied,
                        onChange = { viewModel.updateCouponText(it) },
                        couponComposer = state.value.selectedCoupon,
                        onApply = { viewModel.applyCoupon() },
                        onClear = { viewModel.removeCoupon() }
                    )

                    // The gift card block is skipped entirely when giftCards is null; inside it,
                    // an absent list falls back to empty and an absent message to an empty string.
                    if (state.value.giftCards != null) {
                        
                        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                            
                            // The selected card is matched by the giftCards code, and picking one
                            // calls applyGiftCard.
                            ItemGrid(
                                headerText = R.string.choose_gift_cards,
                                items = StableList(state.value.giftCards?.giftCards ?: emptyList()),
                                selected = state.value.giftCards?.code,
                                onSelectionChange = { viewModel.applyGiftCard(it) }
                            )
                            Text(
                                text = state.value.giftCards?.message?: "",
                                modifier = Modifier.padding(start = 4.dp),
                                color = HintTextColor,
                                fontStyle = FontStyle.Italic,
                                style = ThemeDefaults.defaults.bodySmall
                            )

                        }
                    }
                                Spacer(modifier = Modifier.height(36.dp))

                      // The info action calls showModal; the name falls back to an empty string
                      // when changeSubscription is null, and the trailing lambda navigates to
                      // whatever route the item passes.
                      SubscriptionItem(
                          modifier = fieldModifier,
                            showInfo =  {viewModel.showModal()},
                            changeSubscription = state.value.changeSubscription?.name ?: ""
                      ) { nav.navigate(it)  }
                Spacer(modifier = Modifier.height(18.dp))


                // Agreeing to the terms navigates up, while not agreeing pops the back stack.
                UpcomingSubscriptions(state.value.upcomingSubscriptions, state.value.hasSubscribedOrders,
                    hasAgreedTC = { nav.navigateUp() },
                    hasNotAgreedTC = { nav.popBackStack() }
                    )
            }
        }
    }
}
