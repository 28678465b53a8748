/*
 * Hosts the whole Compose UI in one activity and defines its navigation. MainActivity exposes the
 * app component's service scope as its generated component, sends ViewModel creation through
 * Hilt's factory, and then composes AppNavHost. AppNavHost picks the start graph from the stored
 * Authorization header and builds an auth graph and a main graph of screens. It hands every screen
 * the same nav controller and many of them the error and success popup states, which it draws on
 * top. Several main-graph screens get their BottomNavigationViewModel scoped to the MAIN_ROUTE
 * entry, so they share one instance.
 */
package app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.nav.screens.PopUpConfigurer
import app.registration.RegisterParent
import app.ui.staffsignup.StaffMemberSignUpScreen
import app.cards.NewCardScreenWrapper
import app.cards.showCardsScreen
import androidx.navigation.compose.rememberNavController
import app.nav.screens.ReportsRoute
import app.report.showReportScreen
import app.ui.DistributionReportsScreen
import androidx.navigation.NavType
import app.subscription.SubscriptionAgreementsScreen
import app.subscription.SubscriptionOrderDetailsScreen
import app.subscription.SubscriptionOrderScreen
import app.subscription.SubscriptionsScreen
import app.cart.inCart.renderOrderDetailsScreen
import app.nav.screens.CartRoute
import cart.CartScreen
import app.calendar.ui.AnimatedIconRow
import app.calendar.ui.PopupState
import app.calendar.ui.rememberPopupState
import app.account.SettingsScreen
import app.profile.ui.ProfilesScreen
import app.checkout.ui.CardScreen
import app.checkout.ui.EditProfileScreen
import app.orderstatus.AccountRole
import androidx.hilt.navigation.compose.hiltViewModel
import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel
import app.di.ServiceScope
import app.nav.screens.BottomNavRoute
import app.nav.screens.DefaultScreenRoute
import app.nav.screens.OrderRoute
import app.nav.screens.ReviewOrdersRoute
import app.nav.screens.ScreenRouteWithoutArgs
import compose.theme.ColorPalette
import compose.theme.SystemBarsHost
import e8.CheckedState
import ui.password.ChangePasswordScreen
import app.giftcard.SendGiftCardScreen
import giftcards.ui.GiftCardsScreen
import app.cart.TreatLunchRoute
import app.cart.TreatsScreen
import app.nav.screens.TreatItemRoute
import accountsettings.AccountSettingsScreen
import account.model.EmailPreferences
import account.model.Profile
import app.account.emailprefs.EmailPreferencesScreen
import com.google.gson.Gson
import app.cart.paid.PaidOrdersScreenContent
import app.nav.screens.TransactionDetailsRoute
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager
import androidx.compose.material3.Scaffold
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notification.NotificationsScreen
import app.notification.UserNotification
import app.ui.appbar.CenteredTopAppBar
import com.google.gson.reflect.TypeToken
import e8.Holder

/**
 * The app's one activity. Its scope of app/di holds the repositories; Hilt's ViewModel factory
 * (hiltViewModel() and viewModel()) finds the ViewModels there.
 */
class MainActivity : ComponentActivity(), GeneratedComponentManager<ServiceScope> {
    /**
     * This is lazy because application is only usable once the activity is attached. The first
     * access casts it to App, whose component is set in App.onCreate before any activity starts,
     * and asks that component for appHost().
     */
    private val scope by lazy { (application as App).component.appHost() }

    /**
     * Returns the same lazily built scope on every call, so all lookups through this activity see
     * one component instance.
     */
    override fun generatedComponent(): ServiceScope = scope

    /**
     * Wraps the default factory in Hilt's, so ViewModel lookups that use this activity's default
     * factory go through Hilt, with the default factory kept as its delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = HiltViewModelFactory.createInternal(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SystemBarsHost.systemBars {
                AppNavHost()
            }
        }
    }
}

/**
 * The app's navigation: the "auth" graph (log in, sign up) and the "MAIN_ROUTE" graph behind the
 * bottom bar, starting at the calendar. A stored login starts in the main graph. The two popups
 * (error and success) that every screen reports to are drawn over all destinations.
 */
@Composable
fun AppNavHost() {
    // Created once here and passed down, so every destination navigates on the same controller and
    // back stack.
    val navController = rememberNavController()
    // Each popup gets one state, shared by the screens that receive it and by the matching Popup
    // drawn after the NavHost.
    val errorState = rememberPopupState()
    val successState = rememberPopupState()
    // remember keeps one CheckedState across recompositions. The calendar, review orders, cart and
    // order details destinations all receive this same instance.
    val refreshState = remember { CheckedState() }
    val app = LocalContext.current.applicationContext as App
    // The remember has no keys, so this runs once and a later log in or log out does not move the
    // start destination. An empty stored header, "" when nobody is signed in, starts at "auth".
    // Any other value, such as "Bearer abc", starts at "MAIN_ROUTE".
    val start = remember { if (app.component.preferences.get().getToken().isEmpty()) "auth" else "MAIN_ROUTE" }
    Box {
        NavHost(navController = navController, startDestination = start) {
            // Nested graph: navigating to "auth" opens "login" first.
            navigation(startDestination = "login", route = "auth") {
                // DefaultScreenRoute is built with the controller and then invoked with the
                // destination's AnimatedContentScope and its back stack entry. The other route
                // objects in this host follow the same two-step pattern.
                composable("login") { DefaultScreenRoute(navController)(this, it) }
                composable("signUp") { ScreenRouteWithoutArgs(navController)(this, it) }
                // staff sign-up: the sign-up form (JSON) handed over by the sign-up screen's staff box
                composable("staffSignUp/{registerParentModel}", listOf(navArgument("registerParentModel", PopUpConfigurer.FIRST_ARGUMENT))) {
                    // arguments!! throws if the entry has no argument bundle. The
                    // registerParentModel argument is a JSON string that Gson decodes into a
                    // RegisterParent before the screen receives it.
                    StaffMemberSignUpScreen(navController, Gson().fromJson(it.arguments!!.getString("registerParentModel"), RegisterParent::class.java), hiltViewModel())
                }
            }
            // Nested main graph. Its own "MAIN_ROUTE" entry stays on the back stack beneath its
            // screens, which the getBackStackEntry("MAIN_ROUTE") calls below rely on.
            navigation(startDestination = "CALENDAR_SCREEN", route = "MAIN_ROUTE") {
                composable("CALENDAR_SCREEN") { BottomNavRoute(navController, errorState, successState, refreshState)(this, it) }
                // OrderRoute supplies both its route pattern and its argument list.
                composable(OrderRoute.ROUTE, arguments = OrderRoute.ARGUMENTS) { OrderRoute(navController, errorState)(this, it) }
                composable(ReviewOrdersRoute.ROUTE) { ReviewOrdersRoute(navController, errorState, successState, refreshState)(this, it) }
                composable("PROFILES_SCREEN") {
                    // The ViewModel is keyed to the MAIN_ROUTE graph entry, not to this
                    // destination. As a result, profiles, both account tabs, subscriptions, cart
                    // and notifications share one BottomNavigationViewModel. remember(it) looks
                    // the entry up once per destination entry, and getBackStackEntry throws if the
                    // graph is not on the back stack.
                    val parentEntry = remember(it) { navController.getBackStackEntry("MAIN_ROUTE") }
                    ProfilesScreen(navController, errorState, successState, hiltViewModel<BottomNavigationViewModel>(parentEntry))
                }
                composable("ACCOUNT_SCREEN") {
                    val parentEntry = remember(it) { navController.getBackStackEntry("MAIN_ROUTE") }
                    // The same SettingsScreen serves both account tabs. Only the AccountRole
                    // differs: Parent here, Organization under ACCOUNT_ORG.
                    SettingsScreen(navController, hiltViewModel<BottomNavigationViewModel>(parentEntry), errorState, successState, AccountRole.Parent)
                }
                composable("CHANGE_PASSWORD_SCREEN") { ChangePasswordScreen(navController, errorState, successState) }
                // organisation reports: the reports list and one delivery's interactive report ("3&7": its event ids)
                composable("REPORTS") { DistributionReportsScreen(navController, errorState) }
                composable("ACCOUNT_ORG") {
                    val parentEntry = remember(it) { navController.getBackStackEntry("MAIN_ROUTE") }
                    SettingsScreen(navController, hiltViewModel<BottomNavigationViewModel>(parentEntry), errorState, successState, AccountRole.Organization)
                }
                composable("INTERACTIVE_REPORTS_SCREEN/{EVENT_IDS}", listOf(navArgument("EVENT_IDS", ReportsRoute.FIRST_ARGUMENT))) {
                    // EVENT_IDS holds integers joined by "&", so "3&7" becomes [3, 7]. Every part
                    // must parse as an Int, or toInt throws NumberFormatException.
                    showReportScreen(navController, errorState, successState, ArrayList(it.arguments?.getString("EVENT_IDS").orEmpty().split("&").map(String::toInt)))
                }
                // Subscription: the auto-renew screen (the agreement while not subscribed), an upcoming payment, a student's orders
                composable("SUBSCRIPTION_SCREEN/{isSubscribed}", listOf(navArgument("isSubscribed") { type = NavType.BoolType })) {
                    val parentEntry = remember(it) { navController.getBackStackEntry("MAIN_ROUTE") }
                    // true shows the subscriptions screen with the shared ViewModel. false, or a
                    // missing flag, shows the agreements screen instead.
                    if (it.arguments?.getBoolean("isSubscribed") == true) SubscriptionsScreen(navController, errorState, true, hiltViewModel<BottomNavigationViewModel>(parentEntry))
                    else SubscriptionAgreementsScreen(navController)
                }
                composable("SUBSCRIPTION_ORDER_DETAILS_SCREEN/{date}/{isFirstOrder}", listOf(navArgument("isFirstOrder") { type = NavType.BoolType })) {
                    // Only isFirstOrder is declared, as a Boolean. date is an undeclared path
                    // part, so it arrives as a String, and "" is used if the lookup yields null.
                    SubscriptionOrderDetailsScreen(navController, errorState, it.arguments?.getString("date") ?: "", it.arguments?.getBoolean("isFirstOrder") ?: false, hiltViewModel())
                }
                composable("SUBSCRIPTION_INDIVIDUAL_ORDER_SCREEN/{ORDER_IDS}/{STUDENT_NAME}/{STUDENT_ID}", listOf(navArgument("STUDENT_ID") { type = NavType.IntType })) {
                    // ORDER_IDS is split on "&" but kept as strings, so "12&15" gives ["12",
                    // "15"]. STUDENT_ID is declared Int and falls back to 0 only when the bundle
                    // is null.
                    SubscriptionOrderScreen(navController, errorState, successState, it.arguments?.getString("STUDENT_NAME") ?: "",
                        it.arguments?.getInt("STUDENT_ID") ?: 0, it.arguments?.getString("ORDER_IDS")?.split("&") ?: listOf())
                }
                // child profiles: add and edit
                composable("NEW_PROFILE_SCREEN") { CardScreen(navController, errorState, successState) }
                composable("EDIT_PROFILE_SCREEN/{id}", arguments = listOf(navArgument("id") { type = NavType.IntType })) {
                    // The id is declared Int. profileId is null only when the entry has no
                    // argument bundle.
                    EditProfileScreen(navController, errorState, successState, profileId = it.arguments?.getInt("id"))
                }
                // gift cards and treats
                composable("GIFT_CARDS_SCREEN") { GiftCardsScreen(navController, errorState, successState) }
                composable("SEND_GIFT_CARD_SCREEN") { SendGiftCardScreen(navController, errorState, successState) }
                // treats: treat someone's lunch, the treats bought, a treat's details (the treat as JSON in the path)
                composable("TREAT_LUNCH_SCREEN") { TreatLunchRoute(navController, errorState, successState, hiltViewModel()) }
                composable("TREATS_SCREEN") { TreatsScreen(navController) }
                composable("TREAT_DETAILS_SCREEN/{TREAT_ITEM}") { TreatItemRoute(navController)(this, it) }
                // payment cards: the list and the add / edit card form
                composable("CARDS_SCREEN") { showCardsScreen(navController, errorState, successState) }
                // The query argument is optional and nullable, so both "NEW_CARD_SCREEN" and
                // "NEW_CARD_SCREEN?cardId=5" match this destination. The first form gives a null
                // cardId.
                composable("NEW_CARD_SCREEN?cardId={cardId}", arguments = listOf(navArgument("cardId") { nullable = true })) {
                    NewCardScreenWrapper(navController, errorState, successState, it.arguments?.getString("cardId"), hiltViewModel())
                }
                // Account area: account settings and e-mail preferences, opened from the account tab's menu.
                composable("ACCOUNT_SETTINGS_SCREEN/{json}/{role}") {
                    // Both path parts are required. json is decoded by Gson into a Profile. role
                    // must be the exact name of an AccountRole constant, or valueOf throws
                    // IllegalArgumentException; a missing role fails at !! first.
                    val args = it.arguments!!
                    AccountSettingsScreen(navController, errorState, successState,
                        Gson().fromJson(args.getString("json"), Profile::class.java), AccountRole.valueOf(args.getString("role")!!))
                }
                composable("ADDRESS_SCREEN/{json}/{role}") {
                    val args = it.arguments!!
                    // Uses the same json/role encoding as the account settings route, but here the
                    // json decodes to EmailPreferences.
                    EmailPreferencesScreen(navController, errorState, successState,
                        Gson().fromJson(args.getString("json"), EmailPreferences::class.java), AccountRole.valueOf(args.getString("role")!!))
                }
                // History: a paid order's details (ids joined by "&", the row's total), a transaction's details
                composable("PAID_ORDER_DETAILS_SCREEN/{ORDER_IDS}/{TOTAL}") {
                    // TOTAL is parsed leniently: "12.50" gives 12.5, while a missing or
                    // non-numeric value gives 0.0. The trailing () invokes whatever
                    // PaidOrdersScreenContent returns.
                    PaidOrdersScreenContent(navController, errorState, successState, it.arguments?.getString("ORDER_IDS")?.split("&") ?: emptyList(),
                        it.arguments?.getString("TOTAL")?.toDoubleOrNull() ?: 0.0, hiltViewModel())()
                }
                // Both path parts are declared Int, so a route with a non-numeric id or type does
                // not match this destination.
                composable("TRANSACTION_DETAILS/{TRANSACTIONS_DETAILS_ID}/{TRANSACTIONS_DETAILS_TYPE}", arguments = listOf(
                    navArgument("TRANSACTIONS_DETAILS_ID") { type = NavType.IntType }, navArgument("TRANSACTIONS_DETAILS_TYPE") { type = NavType.IntType },
                )) { TransactionDetailsRoute(navController, errorState)(this, it) }
                // Cart: the hub (tabs In cart, Paid, Credits, Gift card), a student's pending orders, the checkout
                composable("CART_SCREEN?START_SCREEN={START_SCREEN}", arguments = listOf(navArgument("START_SCREEN") { type = NavType.IntType; defaultValue = -1 })) {
                    val parentEntry = remember(it) { navController.getBackStackEntry("MAIN_ROUTE") }
                    // START_SCREEN defaults to -1 when the query part is absent, so a plain
                    // "CART_SCREEN" also opens here. The ?: -1 covers only a null bundle.
                    CartScreen(navController, errorState, successState, refreshState, it.arguments?.getInt("START_SCREEN") ?: -1, hiltViewModel<BottomNavigationViewModel>(parentEntry))
                }
                composable("ORDER_DETAILS_SCREEN/{STUDENT_NAME}/{ORDER_IDS}") {
                    // The first hiltViewModel is scoped to the cart destination's entry, found by
                    // its full route pattern, so order details shares the cart's ViewModel. The
                    // cart must be on the back stack, or getBackStackEntry throws.
                    val cartEntry = remember(it) { navController.getBackStackEntry("CART_SCREEN?START_SCREEN={START_SCREEN}") }
                    renderOrderDetailsScreen(navController, errorState, successState, it.arguments?.getString("STUDENT_NAME") ?: "",
                        it.arguments?.getString("ORDER_IDS")?.split("&") ?: emptyList(), hiltViewModel(cartEntry), hiltViewModel(), refreshState)
                }
                composable("CHECKOUT_SCREEN/{ORDER_IDS}") { CartRoute(navController, errorState, successState)(this, it) }
                // Account tab: its notifications (the saved list, an action submitted as the tab's rows submit it; a message's
                // link leads no further from here) and the help row's page, whose content is not in the first commit
                composable("NOTIFICATIONS_SCREEN") {
                    val parentEntry = remember(it) { navController.getBackStackEntry("MAIN_ROUTE") }
                    val viewModel = hiltViewModel<BottomNavigationViewModel>(parentEntry)
                    // The saved notifications arrive as a JSON string. It is collected only while
                    // the lifecycle is at least STARTED.
                    val json = viewModel.savedNotifications.collectAsStateWithLifecycle().value
                    // The string is re-parsed only when it changes. Gson returns null for a null
                    // or empty string, and that becomes an empty list. The TypeToken keeps the
                    // element type, so items decode as UserNotification.
                    val notifications = remember(json) { Gson().fromJson<List<UserNotification>?>(json, object : TypeToken<List<UserNotification>>() {}.type) ?: emptyList() }
                    // The first callback navigates up. A null id is ignored, and any other id goes
                    // to the shared ViewModel's submitNotification. The last callback drops its
                    // three arguments.
                    NotificationsScreen(Holder(notifications), { navController.navigateUp() }, { id -> id?.let(viewModel::submitNotification) }, { _, _, _ -> })
                }
                composable("HELP_SCREEN") {
                    // Only a top bar titled with the help string is drawn; its back arrow
                    // navigates up.
                    Scaffold(topBar = { CenteredTopAppBar(R.string.settings_help, { navController.navigateUp() }) }) {}
                }
            }
        }
        // Box draws later children above earlier ones, so both popups appear over whatever
        // destination is showing.
        Popup(errorState, Icons.Filled.Warning, ColorPalette.Red)
        Popup(successState, Icons.Filled.Check, ColorPalette.Green)
    }
}

@Composable
private fun Popup(state: PopupState, icon: androidx.compose.ui.graphics.vector.ImageVector, color: Color) {
    // Both popups share this look: full width, 16 dp padding, white content, fade in and out,
    // elevation 4 and corner radius 8. Only the icon and the background colour differ.
    AnimatedIconRow(
        Modifier.fillMaxWidth().padding(16.dp), state, icon = icon, backgroundColor = color,
        contentColor = Color.White, enter = fadeIn(), exit = fadeOut(), elevation = 4f, cornerRadius = 8f
    )
}
