/*
 * Compose UI for a subscriptions screen. SubscriptionsScreen collects the view model's UI state,
 * starts one-time effects, and draws the scaffold, an error message, a renewal confirm dialog and
 * a period-picker sheet. User events from these go back to view model methods. The other
 * composables hold no state of their own: they draw values passed in and send clicks upward
 * through callbacks. These include the upcoming-orders list with its retry empty state, a labeled
 * field, an action row, a list row and a section header with a period selector.
 */
package app.subscription

import util.formatPrice
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import checkout.model.SubscriptionOrder
import compose.theme.ColorPalette
import compose.theme.ThemeDefaults
import app.ui.modal.SheetSize
import app.ui2.ActionText
import app.ui2.AppScaffold
import app.ui2.ConfirmDialog
import app.ui2.PrimaryButton
import app.ui2.ResourceLabel
import account.ui.ItemSheet
import app.calendar.ui.couponCodeField
import app.calendar.ui.PopupState
import app.R
import e8.Holder
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel

@Composable
fun UpcomingSubscriptions(
    isSubscribed : Boolean?,
    upcomingSubscriptions: Holder<List<SubscriptionOrder>>,
    onItemClick: (item : SubscriptionOrder, position : Int) -> Unit,
    onRetry: () -> Unit
) {
   // A null subscription status draws nothing at all, neither the list nor the empty state, until
   // it becomes true or false.
   isSubscribed ?: return

   // There are three outcomes: subscribed with no orders shows only a label, subscribed with
   // orders shows the list, and not subscribed shows the retry empty state.
   if(isSubscribed) {
       when {
           upcomingSubscriptions.value.isEmpty() -> { ResourceLabel(resId = R.string.upcoming_payments) }
           else -> Column(
               modifier = Modifier,
           ) {
               Divider()

               // The zero-based index goes out with the item, so tapping the third row reports
               // position 2 to onItemClick.
               upcomingSubscriptions.value.forEachIndexed { i, item ->
                   SubscriptionItem(
                       modifier = Modifier.fillMaxWidth(),
                       item = item,
                       onClick = { onItemClick(item,i) }
                   )
               }

               // This spacer follows only the last row, adding space below the final divider drawn
               // by SubscriptionItem.
               Spacer(modifier = Modifier.height(12.dp))
           }
       }
   } else EmptyState(modifier = emptyStateModifier, onRetry = onRetry)
}
@Composable
fun EmptyState(modifier: Modifier, onRetry : () -> Unit){
    // The column takes the caller's modifier, so outer padding and width come from the call site.
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.no_subscription_yet),
            color = ColorPalette.Red,
            fontWeight = FontWeight.Medium,
            lineHeight = 19.sp,
            style = ThemeDefaults.defaults.bodyLarge,
        )

        Spacer(modifier = Modifier.height(12.dp))

       PrimaryButton(
           visible = false, onClick = onRetry, resId = R.string.retry)

        Spacer(modifier = Modifier.height(12.dp))

    }
}

@Composable
fun LabeledValue(
    value: String,
    modifier: Modifier,
    enabled: Boolean,
    style: () -> Unit,
    label: String?,
    onLabelClick: ((String) -> Unit)?,
    onValueClick: () -> Unit,
) {
    // The content is a fixed header and divider above a field that couponCodeField draws.
    Column(
        modifier = modifier,
    ) {
        // Header
        Text(
            text = stringResource(R.string.heading_details),
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.Bold,
            lineHeight = 19.sp,
            style = ThemeDefaults.defaults.titleMedium,
        )

        Divider(
            modifier = Modifier.padding(vertical = 12.dp),
            color = ColorPalette.LightGray,
        )

        // Arguments are passed by position, so their order must match couponCodeField's
        // parameters; swapping two of the same type would compile but bind the wrong values. The
        // nullable label and onLabelClick are passed on as received.
        couponCodeField(
            enabled,
            value,
            label,
            onLabelClick,
            style,
            onValueClick,
        )
    }
}

@Composable
fun ActionRow(modifier: Modifier, enabled: Boolean, selected : Boolean, loading : Boolean, onClick: () -> Unit) {
    // The loading flag picks the color and the string together. True gives green with
    // R.string.get, and false gives red with R.string.activate_auto_renew.
    val actionBtnTextColor = when (loading) {
        true -> ColorPalette.Green
        false -> ColorPalette.Red
    }
    val actionBtnText = when (loading) {
        true -> R.string.get
        false -> R.string.activate_auto_renew
    }

    Column(
        modifier = modifier,
    ) {

        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(1.dp, ColorPalette.LightGray),
        ) {
            Text(
                text = stringResource(actionBtnText),
                color = actionBtnTextColor,
            )
        }

        // The cancel button is composed only while selected is true. The enabled flag then
        // controls whether a visible button accepts taps.
        if (selected) {

            Spacer(modifier = Modifier.height(22.dp))

            Button(
                onClick = onClick,
                modifier = Modifier.height(44.dp).fillMaxWidth(),
                enabled = enabled,
                colors = ButtonDefaults.buttonColors(contentColor = Color.White),
                border = BorderStroke(1.dp, ColorPalette.SlateGray),
            ) {
                Text(text = stringResource(R.string.cancel_subscription))
            }
        }
    }

    // This spacer sits outside the Column, so it is placed by whatever layout calls ActionRow,
    // after the column.
    Spacer(modifier = Modifier.height(10.dp))
}

@Composable
fun SubscriptionItem(
    modifier: Modifier,
    item: SubscriptionOrder,
    onClick: () -> Unit,
) {

    Column(
        modifier = modifier,
    ) {
        // The clickable modifier is on the whole row, so tapping the date, the price or the
        // details area all call the same onClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onClick()
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each of the three children has weight 1f, so the row width is split into equal
            // thirds whatever the text lengths.
            Text(
                text = item.paymentDateFormatted.toString(),
                modifier = Modifier.weight(1f).padding(12.dp),
                color = ColorPalette.SlateGray,
            )

            // The price is formatted by formatPrice and centered in the middle third.
            Text(
                text = formatPrice(item.totalPrice, true),
                modifier = Modifier.weight(1f).padding(12.dp),
                color = ColorPalette.SlateGray,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = ThemeDefaults.defaults.bodyLarge
            )

            Row(
                modifier = Modifier.weight(1f).padding(12.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(R.string.details_icon),
                    tint = ColorPalette.SlateGray,
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = stringResource(R.string.details),
                    color = ColorPalette.SlateGray,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }

        Divider()
    }
}

@Composable
fun SubscriptionsScreen(
    navController: NavController,
    errorState: PopupState,
    showSecondary: Boolean,
    model: BottomNavigationViewModel,
    viewModel: SubscriptionScreenViewModel2 = hiltViewModel(),
) {
    // State is collected only while the lifecycle is at least STARTED, and each new value
    // recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The key Unit makes this run once when the screen enters composition. A later change to
    // showSecondary does not run it again.
    LaunchedEffect(Unit) {
        viewModel.onSubscriptionChanged(showSecondary)
    }

    // This effect exists only while isSubscribed is true. It runs on entering composition, and
    // runs again if the flag goes false and then back to true.
    if(state.isSubscribed) LaunchedEffect(Unit){
        viewModel.clearCouponFlag()
    }

    BackHandler {
        // The back gesture is caught here and turned into a pop of this navController's back
        // stack.
        navController.popBackStack()
    }

    AppScaffold(
        isLoading = state.isLoading,
        topBar = { SubscriptionsTopBar(navController = navController, model = model) },
    ) { padding ->
        androidx.compose.foundation.layout.Box(Modifier.padding(padding)) { SubscriptionsContent(state = state, viewModel = viewModel, navController = navController) }
    }

    if (state.isError){
        // The effect leaves composition when isError turns false, so the message shows again each
        // time the flag becomes true. Keying on errorState also restarts it if a different
        // PopupState is passed. A null apiMessage is passed as an empty string.
        LaunchedEffect(errorState) {
            errorState.showMessage(state.apiMessage ?: "")
        }
    }

    // The dialog is shown while state.showDialog is true. Dismiss calls confirmSubscribe and
    // confirm calls toggleAutoRenew, so the view model decides what each does to showDialog.
    ConfirmDialog(
        show = state.showDialog,
        onDismiss = viewModel::confirmSubscribe,
        onConfirm = { viewModel.toggleAutoRenew() },
        titleText = stringResource(R.string.renew_modal_title),
        bodyText = stringResource(R.string.renew_modal_info),
        cancelText = stringResource(R.string.renew_modal_dismiss),
        confirmText = stringResource(R.string.renew_modal_confirm),
    )

    // The selected period is the first positional argument. Picking a period goes to
    // onPeriodsSelected, and dismissing goes to showModal.
    ItemSheet(
        state.selectedSubscriptionsPeriod,
        subscriptionPeriods = state.subscriptionPeriods,
        showModal = state.showModal,
        sheetSize = SheetSize.FortyScreen,
        onItemClick = viewModel::onPeriodsSelected,
        onDismiss = viewModel::showModal

    )
}

@Composable
fun SectionHeader(modifier: Modifier, onSelectorClick: () -> Unit, title: String, onActionClick: () -> Unit) {
    // The layout is a heading, then a row with the period pill on the left and the action text on
    // the right.
    Column(
        modifier = modifier,
    ) {
        Text(
            text = stringResource(R.string.period_heading),
            color = ColorPalette.SlateGray,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 19.sp,
            style = ThemeDefaults.defaults.titleMedium,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here. Clip comes before clickable, so the ripple is confined
            // to the circle. Padding comes after clickable, so the whole 115 by 32 dp pill is the
            // touch target while the content is inset 4 dp.
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .width(115.dp)
                    .clip(CircleShape)
                    .border(width = 1.dp, brush = SolidColor(ColorPalette.SlateGray), shape = CircleShape)
                    .clickable(role = Role.Button, onClick = onSelectorClick)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 8.dp),
                    color = ColorPalette.SlateGray,
                    fontWeight = FontWeight.Medium,
                    style = ThemeDefaults.defaults.bodyMedium,
                )

                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = stringResource(R.string.period_dropdown_description),
                    tint = ColorPalette.SlateGray,
                )
            }

            // fillMaxHeight stretches the action text to the row's height, which is set by the 32
            // dp pill, so its tap area matches the selector's height.
            ActionText(
                stringResource(R.string.period_action),
                Modifier.fillMaxHeight(),
                ThemeDefaults.defaults.bodyMedium,
                onClick = onActionClick,
            )
        }
    }
}
