/*
 * Supplies view models by class name. The constructor creates thirty-six SwitchingProvider
 * objects, each tagged with an index from 0 to 35, and getProviderMap files each one under a
 * class-name string. Nothing is built until a caller takes a provider from the map and calls
 * get(). That call switches on the index and uses new to construct the matching view model around
 * repositories pulled from the parent ServiceScope, plus a few values from the AppComponent. The
 * constructor index, the map entry and the switch case must agree for a name to yield the right
 * object.
 */
package app.di;

import app.account.AccountViewModel;

import accountsettings.AccountSettingsViewModel;

import activation.ActivationApi;
import activation.GiftCardsApi;

import app.ui.calendar.CalendarScreenHost;

import app.cards.CardListViewModel;
import app.cards.NewCardScreenViewModel;

import cart.CartViewModel;


import app.checkout.CheckoutViewModel;

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel;


import deactivation.DeactivationApi;

import app.checkout.ui.EditProfileViewModel;
import app.checkout.ui.EditProfileViewModel2;

import app.account.emailprefs.EmailPreferencesViewModel;

import app.giftcard.SendGiftCardViewModel;

import giftcards.ui.GiftCardsViewModel;

import app.zip.CardRepositoryHolder;
import app.zip.GetCardRepositoryHolder;

import app.cart.inCart.OrderDetailsViewModel;
import app.cart.inCart.PendingOrdersViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.login.LoginViewModel;

import dagger.internal.MapBuilder;

import java.util.Map;


import app.main.OrderNavigator;


import app.orders.OrderViewModel;

import app.cart.paid.PaidOrderDetailsViewModel;
import app.cart.paid.PaidOrdersViewModel;

import ui.password.ChangePasswordViewModel;

import app.profile.ui.ProfilesViewModel;

import app.report.InteractiveReportViewModel;



import app.orders.review.ReviewOrdersViewModel;


import settings.SettingsViewModel;

import app.signup.SignUpViewModel;

import app.ui.staffsignup.StaffMemberSignUpViewModel;

import app.subscription.SubscriptionAgreementsViewModel;
import app.subscription.SubscriptionOrderDetailsViewModel;
import app.subscription.SubscriptionIndividualOrderViewModel;
import app.subscription.SubscriptionScreenViewModel2;

import app.cart.transactions.TransactionDetailsViewModel;
import app.cart.transactions.TransactionsViewModel;

import app.cart.TreatLunchViewModel;
import app.cart.TreatLunchViewModel2;

import javax.inject.Provider;


/**
 * The annotation covers the (T) casts in SwitchingProvider.get(), which the compiler cannot check.
 * A caller expecting the wrong type gets a ClassCastException where it uses the result, not inside
 * get().
 */
@SuppressWarnings("unchecked")
public final class ServiceProviderImpl extends ProviderBase {

    /**
     * Scope whose repository providers, such as accountRepository, orderRepository and
     * paymentRepository, most switch cases read through owner.parent. It is read when get() runs,
     * not when the providers are constructed.
     */
    public final ServiceScope parent;
    /**
     * Each of these fields holds the provider for one index. The index it gets in the constructor
     * decides which switch case it runs, so the field name alone does not say what it builds.
     */
    public final SwitchingProvider accountSettingsProvider;
    public final SwitchingProvider accountProvider;
    public final SwitchingProvider bottomNavigationProvider;
    public final SwitchingProvider calendarProvider;
    public final SwitchingProvider cardListProvider;
    public final SwitchingProvider cartProvider;
    public final SwitchingProvider changePasswordProvider;
    public final SwitchingProvider checkoutProvider;
    /**
     * Index 8 is registered under the DistributionReportViewModel key and builds that class from
     * the menu repository.
     */
    public final SwitchingProvider productsProvider;
    public final SwitchingProvider editProfile2Provider;
    public final SwitchingProvider emailPreferencesProvider;
    public final SwitchingProvider giftCardsProvider;
    public final SwitchingProvider interactiveReportProvider;
    public final SwitchingProvider loginProvider;
    public final SwitchingProvider settingsProvider;
    public final SwitchingProvider cardFormProvider;
    public final SwitchingProvider editProfileProvider;
    public final SwitchingProvider treatLunch2Provider;
    public final SwitchingProvider orderDetailsProvider;
    /**
     * Index 19 is the one case that builds its object with no dependencies.
     */
    public final SwitchingProvider orderNavigatorProvider;
    public final SwitchingProvider orderViewModelProvider;
    public final SwitchingProvider paidOrderDetailsProvider;
    public final SwitchingProvider paidOrdersProvider;
    public final SwitchingProvider pendingOrdersProvider;
    public final SwitchingProvider profilesProvider;
    public final SwitchingProvider reviewOrdersProvider;
    public final SwitchingProvider sendGiftCardProvider;
    public final SwitchingProvider signUpProvider;
    public final SwitchingProvider staffMemberSignUpProvider;
    public final SwitchingProvider subscriptionAgreementsProvider;
    /**
     * Index 30 is registered under SubscriptionIndividualOrderViewModel and builds that class.
     * subscriptionScreen2Provider, index 32, builds SubscriptionScreenViewModel2.
     */
    public final SwitchingProvider subscriptionScreenProvider;
    public final SwitchingProvider subscriptionOrderDetailsProvider;
    public final SwitchingProvider subscriptionScreen2Provider;
    public final SwitchingProvider transactionDetailsProvider;
    public final SwitchingProvider transactionsProvider;
    public final SwitchingProvider treatLunchProvider;

    /**
     * Only stores references; no view model or repository is created here. The providers receive
     * this before the later fields are assigned. That works because they touch owner only inside
     * get(), and parent is assigned first.
     */
    public ServiceProviderImpl(final AppComponent component, final ServiceScope scope) {
        this.parent = scope;
        // The index given here must match the switch case that builds the same class; for example,
        // index 5 reaches case 5, which builds CartViewModel. Indices run from 0 to 35 with no
        // gaps or repeats.
        this.accountSettingsProvider = new SwitchingProvider<>(component, this, 0);
        this.accountProvider = new SwitchingProvider<>(component, this, 1);
        this.bottomNavigationProvider = new SwitchingProvider<>(component, this, 2);
        this.calendarProvider = new SwitchingProvider<>(component, this, 3);
        this.cardListProvider = new SwitchingProvider<>(component, this, 4);
        this.cartProvider = new SwitchingProvider<>(component, this, 5);
        this.changePasswordProvider = new SwitchingProvider<>(component, this, 6);
        this.checkoutProvider = new SwitchingProvider<>(component, this, 7);
        this.productsProvider = new SwitchingProvider<>(component, this, 8);
        this.editProfile2Provider = new SwitchingProvider<>(component, this, 9);
        this.emailPreferencesProvider = new SwitchingProvider<>(component, this, 10);
        this.giftCardsProvider = new SwitchingProvider<>(component, this, 11);
        this.interactiveReportProvider = new SwitchingProvider<>(component, this, 12);
        this.loginProvider = new SwitchingProvider<>(component, this, 13);
        this.settingsProvider = new SwitchingProvider<>(component, this, 14);
        this.cardFormProvider = new SwitchingProvider<>(component, this, 15);
        this.editProfileProvider = new SwitchingProvider<>(component, this, 16);
        this.treatLunch2Provider = new SwitchingProvider<>(component, this, 17);
        this.orderDetailsProvider = new SwitchingProvider<>(component, this, 18);
        this.orderNavigatorProvider = new SwitchingProvider<>(component, this, 19);
        this.orderViewModelProvider = new SwitchingProvider<>(component, this, 20);
        this.paidOrderDetailsProvider = new SwitchingProvider<>(component, this, 21);
        this.paidOrdersProvider = new SwitchingProvider<>(component, this, 22);
        this.pendingOrdersProvider = new SwitchingProvider<>(component, this, 23);
        this.profilesProvider = new SwitchingProvider<>(component, this, 24);
        this.reviewOrdersProvider = new SwitchingProvider<>(component, this, 25);
        this.sendGiftCardProvider = new SwitchingProvider<>(component, this, 26);
        this.signUpProvider = new SwitchingProvider<>(component, this, 27);
        this.staffMemberSignUpProvider = new SwitchingProvider<>(component, this, 28);
        this.subscriptionAgreementsProvider = new SwitchingProvider<>(component, this, 29);
        this.subscriptionScreenProvider = new SwitchingProvider<>(component, this, 30);
        this.subscriptionOrderDetailsProvider = new SwitchingProvider<>(component, this, 31);
        this.subscriptionScreen2Provider = new SwitchingProvider<>(component, this, 32);
        this.transactionDetailsProvider = new SwitchingProvider<>(component, this, 33);
        this.transactionsProvider = new SwitchingProvider<>(component, this, 34);
        // 35 is the highest index. A new provider would take 36 and need a matching case, because
        // any unhandled id falls to the AssertionError default.
        this.treatLunchProvider = new SwitchingProvider<>(component, this, 35);
    }

    // Keys are the view model class names; each maps to the provider that builds it.
    @Override
    public final Map getProviderMap() {
        // The builder capacity on the next line and the number of put calls below
        // must agree. Adding a view model means raising both and adding a constructor line
        // and a switch case.
        MapBuilder builder = MapBuilder.newMapBuilder(36);
        // Each key is the fully qualified name of the class its paired provider builds. The keys
        // are plain strings, so renaming or moving a class does not update them, and a lookup
        // under the new name would find nothing.
        builder.put("accountsettings.AccountSettingsViewModel", accountSettingsProvider);
        builder.put("app.account.AccountViewModel", accountProvider);
        builder.put("com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel", bottomNavigationProvider);
        builder.put("app.ui.calendar.CalendarScreenHost", calendarProvider);
        builder.put("app.cards.CardListViewModel", cardListProvider);
        // Worked lookup: this key gives cartProvider, whose id is 5. Its get() runs case 5 and
        // returns a new CartViewModel.
        builder.put("cart.CartViewModel", cartProvider);
        builder.put("ui.password.ChangePasswordViewModel", changePasswordProvider);
        builder.put("app.checkout.CheckoutViewModel", checkoutProvider);
        // The key names DistributionReportViewModel while the field is called productsProvider.
        // The map exposes only the key, not the field name.
        builder.put("app.ui.DistributionReportViewModel", productsProvider);
        builder.put("app.checkout.ui.EditProfileViewModel2", editProfile2Provider);
        builder.put("app.account.emailprefs.EmailPreferencesViewModel", emailPreferencesProvider);
        builder.put("giftcards.ui.GiftCardsViewModel", giftCardsProvider);
        builder.put("app.report.InteractiveReportViewModel", interactiveReportProvider);
        builder.put("app.login.LoginViewModel", loginProvider);
        builder.put("settings.SettingsViewModel", settingsProvider);
        builder.put("app.cards.NewCardScreenViewModel", cardFormProvider);
        builder.put("app.checkout.ui.EditProfileViewModel", editProfileProvider);
        builder.put("app.cart.TreatLunchViewModel2", treatLunch2Provider);
        builder.put("app.cart.inCart.OrderDetailsViewModel", orderDetailsProvider);
        builder.put("app.main.OrderNavigator", orderNavigatorProvider);
        builder.put("app.orders.OrderViewModel", orderViewModelProvider);
        builder.put("app.cart.paid.PaidOrderDetailsViewModel", paidOrderDetailsProvider);
        builder.put("app.cart.paid.PaidOrdersViewModel", paidOrdersProvider);
        builder.put("app.cart.inCart.PendingOrdersViewModel", pendingOrdersProvider);
        builder.put("app.profile.ui.ProfilesViewModel", profilesProvider);
        builder.put("app.orders.review.ReviewOrdersViewModel", reviewOrdersProvider);
        builder.put("app.giftcard.SendGiftCardViewModel", sendGiftCardProvider);
        builder.put("app.signup.SignUpViewModel", signUpProvider);
        builder.put("app.ui.staffsignup.StaffMemberSignUpViewModel", staffMemberSignUpProvider);
        builder.put("app.subscription.SubscriptionAgreementsViewModel", subscriptionAgreementsProvider);
        // The key and the case agree here: subscriptionScreenProvider is index 30, which builds
        // SubscriptionIndividualOrderViewModel.
        builder.put("app.subscription.SubscriptionIndividualOrderViewModel", subscriptionScreenProvider);
        builder.put("app.subscription.SubscriptionOrderDetailsViewModel", subscriptionOrderDetailsProvider);
        builder.put("app.subscription.SubscriptionScreenViewModel2", subscriptionScreen2Provider);
        builder.put("app.cart.transactions.TransactionDetailsViewModel", transactionDetailsProvider);
        builder.put("app.cart.transactions.TransactionsViewModel", transactionsProvider);
        builder.put("app.cart.TreatLunchViewModel", treatLunchProvider);
        // Each call builds a new map, but its values are the same provider objects held in the
        // fields. Repeated calls therefore hand out the same providers.
        return builder.build();
    }

    /**
     * Lazy factory for one view model: it keeps the component, the owning ServiceProviderImpl and
     * an index, and defers all construction to get(). One class covers all thirty-six types by
     * switching on id, instead of needing one Provider class per type.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        /**
         * Source of sessionStore and preferences, which cases 2 and 14 use directly instead of
         * going through the parent scope.
         */
        public final AppComponent component;
        /**
         * Gives access to owner.parent, the scope that most cases draw their repositories from.
         */
        public final ServiceProviderImpl owner;
        /**
         * Selects the switch case. It is final, so one provider always builds the same class.
         */
        public final int id;

        public SwitchingProvider(final AppComponent component, final ServiceProviderImpl owner, final int id) {
            this.component = component;
            this.owner = owner;
            this.id = id;
        }

        // Builds the view model registered under this provider's index.
        @Override
        public final T get() {
            // Each call constructs a fresh object with new and nothing is cached here, so two
            // get() calls on one provider return two distinct view models. The repository get()
            // calls on owner.parent also run at this moment, once per call.
            switch (id) {
                case 0:
                    // Draws on three parent repositories: account, auth and session. The session
                    // repository is wrapped twice, first in DeviceTokenStore and then in
                    // ValidateUseCase.
                    return (T) new AccountSettingsViewModel(new accountsettings.CartRepository(owner.parent.accountRepository.get()),
                            new accountsettings.DeleteUseCase(owner.parent.accountRepository.get()),
                            new accountsettings.Navigator(owner.parent.authRepository.get()),
                            new accountsettings.ValidateUseCase(new app.logout.DeviceTokenStore(owner.parent.sessionRepository.get())));
                case 1:
                    // LogoutService combines two repositories: session through DeviceTokenStore
                    // and auth through AccountApiHolder. This case therefore reads account,
                    // session and auth.
                    return (T) new AccountViewModel(new app.session.SessionStore(owner.parent.accountRepository.get()),
                            new app.measurement.PreferencesRepository(owner.parent.accountRepository.get()),
                            new app.logout.LogoutService(new app.logout.DeviceTokenStore(owner.parent.sessionRepository.get()), new app.logout.AccountApiHolder(owner.parent.authRepository.get())));
                case 2:
                    // Mixes sources: the first argument comes from the component's sessionStore.
                    // The rest wrap the profile, order and session repositories from the parent
                    // scope.
                    return (T) new BottomNavigationViewModel(component.sessionStore.get(),
                            new deactivation.DeactivationApi(owner.parent.profileRepository.get()),
                            new orders.OrdersRepository(owner.parent.orderRepository.get()),
                            new repository.NotificationRepository(owner.parent.sessionRepository.get()),
                            new config.AppConfig(owner.parent.sessionRepository.get()));
                case 3:
                    // Takes seven arguments, four of which wrap calendarRepository. One is created
                    // with no arguments, and the last nests two session helpers over the auth and
                    // session repositories.
                    return (T) new CalendarScreenHost(new app.zip.GetCardRepositoryHolder<>(owner.parent.calendarRepository.get()),
                            new app.profiles.ProfileRepository(owner.parent.calendarRepository.get()),
                            new app.day.ProviderWrapper(owner.parent.calendarRepository.get()),
                            new app.zip.MessageHolder(owner.parent.calendarRepository.get()),
                            new app.tokens.TokenRepository(owner.parent.sessionRepository.get()),
                            new e8.CheckedState(),
                            new app.session.SessionManager(new app.session.ProfileManager(owner.parent.authRepository.get()), new app.session.AuthProvider(owner.parent.sessionRepository.get())));
                case 4:
                    // All three use cases wrap the payment repository.
                    return (T) new CardListViewModel(new app.cards.GetCardsUseCase(owner.parent.paymentRepository.get()),
                            new app.cards.SetDefaultCardUseCase(owner.parent.paymentRepository.get()),
                            new app.cards.ValueProvider(owner.parent.paymentRepository.get()));
                case 5:
                    // Worked example: the cart.CartViewModel key maps to cartProvider (id 5),
                    // which lands here. It builds a CartViewModel from one account-backed, one
                    // payment-backed and three order-backed collaborators.
                    return (T) new CartViewModel(new app.measurement.ProfileRepository(owner.parent.accountRepository.get()),
                            new app.cards.CardRepository(owner.parent.paymentRepository.get()),
                            new app.data.OrdersRepository(owner.parent.orderRepository.get()),
                            new app.measurement.PaidOrdersRepository(owner.parent.orderRepository.get()),
                            new app.transactions.TransactionsRepository(owner.parent.orderRepository.get()));
                case 6:
                    // Needs only the account repository, wrapped in
                    // app.measurement.ProfileRepository, which is the same wrapper case 5 passes
                    // first.
                    return (T) new ChangePasswordViewModel(new app.measurement.ProfileRepository(owner.parent.accountRepository.get()));
                case 7:
                    // Both arguments wrap the payment repository.
                    return (T) new CheckoutViewModel(new data.CheckoutRepository(owner.parent.paymentRepository.get()),
                            new session.SessionStore(owner.parent.paymentRepository.get()));
                case 8:
                    // Receives the menu repository's value directly, with no wrapper.
                    return (T) new app.ui.DistributionReportViewModel(owner.parent.menuRepository.get());
                case 9:
                    // All five collaborators wrap the profile repository.
                    return (T) new EditProfileViewModel2(new app.data.profile.ProfileRepository(owner.parent.profileRepository.get()),
                            new activation.GiftCardsApi(owner.parent.profileRepository.get()),
                            new app.domain.TeacherRepository(owner.parent.profileRepository.get()),
                            new app.data.classes.ClassRepository(owner.parent.profileRepository.get()),
                            new app.data.preferences.PreferencesStoreImpl(owner.parent.profileRepository.get()));
                case 10:
                    return (T) new EmailPreferencesViewModel(new app.account.emailprefs.PreferencesSource(owner.parent.accountRepository.get()));
                case 11:
                    // Three network wrappers, each over the order repository.
                    return (T) new GiftCardsViewModel(new network.GiftCardsApi(owner.parent.orderRepository.get()),
                            new network.DeactivationApi(owner.parent.orderRepository.get()),
                            new network.ActivationApi(owner.parent.orderRepository.get()));
                case 12:
                    // Six collaborators, each built over the menu repository.
                    return (T) new InteractiveReportViewModel(new provider.ValueProvider(owner.parent.menuRepository.get()),
                            new session.UserSession(owner.parent.menuRepository.get()),
                            new analytics.Analytics(owner.parent.menuRepository.get()),
                            new provider.ProviderWrapper(owner.parent.menuRepository.get()),
                            new app.zip.GetCardRepositoryHolder<>(owner.parent.menuRepository.get()),
                            new usecase.SubmitReportUseCase(owner.parent.menuRepository.get()));
                case 13:
                    // All three wrap the auth repository.
                    return (T) new LoginViewModel(new app.login.AuthRepository(owner.parent.authRepository.get()),
                            new app.login.ResetService(owner.parent.authRepository.get()),
                            new app.login.CredentialStore(owner.parent.authRepository.get()));
                case 14:
                    // The first two arguments come straight from the component rather than the
                    // parent scope; only the third wraps a parent repository.
                    return (T) new SettingsViewModel(component.preferences.get(),
                            component.sessionStore.get(),
                            new settings.SessionApiHolder(owner.parent.sessionRepository.get()));
                case 15:
                    // Six card repository holders, each over the payment repository.
                    return (T) new NewCardScreenViewModel(new app.cards.GetCardRepositoryHolder(owner.parent.paymentRepository.get()),
                            new app.cards.CreateCardRepositoryHolder(owner.parent.paymentRepository.get()),
                            new app.cards.EditCardRepositoryHolder(owner.parent.paymentRepository.get()),
                            new app.cards.StateListRepositoryHolder(owner.parent.paymentRepository.get()),
                            new app.cards.PostCardRepositoryHolder(owner.parent.paymentRepository.get()),
                            new app.cards.AccountRepositoryHolder(owner.parent.paymentRepository.get()));
                case 16:
                    // Four wrappers over the profile repository.
                    return (T) new EditProfileViewModel(new app.repository.UserRepository(owner.parent.profileRepository.get()),
                            new activation.ActivationApi(owner.parent.profileRepository.get()),
                            new activation.GiftCardsApi(owner.parent.profileRepository.get()),
                            new app.core.AppNavigator(owner.parent.profileRepository.get()));
                case 17:
                    // Constructs three separate CartRepository instances, each over its own
                    // orderRepository.get() call.
                    return (T) new TreatLunchViewModel2(new app.cart.CartRepository(owner.parent.orderRepository.get()),
                            new app.cart.CartRepository(owner.parent.orderRepository.get()),
                            new app.cart.CartRepository(owner.parent.orderRepository.get()));
                case 18:
                    // Draws from two repositories: the order repository for the first argument and
                    // the basket repository for the second.
                    return (T) new OrderDetailsViewModel(new app.data.OrderRepository(owner.parent.orderRepository.get()),
                            new domain.CartRepository(owner.parent.basketRepository.get()));
                case 19:
                    // Takes no dependencies, so this is the only case that does not read
                    // owner.parent.
                    return (T) new OrderNavigator();
                case 20:
                    // Six collaborators over the basket repository, plus an analytics tracker
                    // built with no arguments.
                    return (T) new OrderViewModel(new app.orders.EventForwarder(owner.parent.basketRepository.get()),
                            new app.orders.AppHost(owner.parent.basketRepository.get()),
                            new app.orders.ComponentBuilder(owner.parent.basketRepository.get()),
                            new app.repository.OrderRepository(owner.parent.basketRepository.get()),
                            new app.events.EventSender(owner.parent.basketRepository.get()),
                            new app.repository.PaymentRepository(owner.parent.basketRepository.get()),
                            new app.analytics.AnalyticsTracker());
                case 21:
                    // Splits sources: the order repository for the preferences and the basket
                    // repository for the API service.
                    return (T) new PaidOrderDetailsViewModel(new app.cart.paid.UserPreferences(owner.parent.orderRepository.get()),
                            new app.cart.paid.ApiService(owner.parent.basketRepository.get()));
                case 22:
                    // Cases 22 and 23 each take a single wrapper over the order repository.
                    return (T) new PaidOrdersViewModel(new repository.CartRepository(owner.parent.orderRepository.get()));
                case 23:
                    return (T) new PendingOrdersViewModel(new app.data.OrderRepository(owner.parent.orderRepository.get()));
                case 24:
                    // Builds two separate DeactivationApi objects, both over the profile
                    // repository.
                    return (T) new ProfilesViewModel(new deactivation.DeactivationApi(owner.parent.profileRepository.get()),
                            new deactivation.DeactivationApi(owner.parent.profileRepository.get()));
                case 25:
                    // The middle argument is built with no arguments; the other two wrap the
                    // basket repository.
                    return (T) new ReviewOrdersViewModel(new app.orders.EventForwarder(owner.parent.basketRepository.get()),
                            new app.orders.review.Resource(),
                            new app.orders.review.OrderChangeUseCases(owner.parent.basketRepository.get()));
                case 26:
                    // The two ServiceHolder arguments differ only in their source: the order
                    // repository first and the payment repository second.
                    return (T) new SendGiftCardViewModel(new app.giftcard.SendGiftCardSource(owner.parent.orderRepository.get()),
                            new service.ServiceHolder(owner.parent.orderRepository.get()),
                            new service.ServiceHolder(owner.parent.paymentRepository.get()));
                case 27:
                    // All three wrap the auth repository, as in case 13.
                    return (T) new SignUpViewModel(new app.signup.SignUpApi(owner.parent.authRepository.get()),
                            new app.signup.RegistrationService(owner.parent.authRepository.get()),
                            new app.signup.CredentialStorage(owner.parent.authRepository.get()));
                case 28:
                    // Alternates sources: authentication, validation and token storage are
                    // auth-backed, while navigation, activation and teachers are profile-backed.
                    return (T) new StaffMemberSignUpViewModel(new app.ui.staffsignup.AuthService(owner.parent.authRepository.get()),
                            new validation.Validator(owner.parent.authRepository.get()),
                            new navigation.Navigator(owner.parent.profileRepository.get()),
                            new api.ActivationApi(owner.parent.profileRepository.get()),
                            new app.ui.staffsignup.TeacherRepository(owner.parent.profileRepository.get()),
                            new storage.TokenStore(owner.parent.authRepository.get()));
                case 29:
                    // All three wrap the order repository.
                    return (T) new SubscriptionAgreementsViewModel(new app.subscription.AgreementRepository(owner.parent.orderRepository.get()),
                            new e8.Holder<>(owner.parent.orderRepository.get()),
                            new app.subscription.ComponentBuilder(owner.parent.orderRepository.get()));
                case 30:
                    // The first argument wraps the order repository and the second wraps the
                    // basket repository.
                    return (T) new SubscriptionIndividualOrderViewModel(new app.measurement.MeasurementRepository(owner.parent.orderRepository.get()),
                            new app.zip.CardRepositoryHolder<>(owner.parent.basketRepository.get()));
                case 31:
                    // A single CardRepositoryHolder, built here over the order repository rather
                    // than the basket repository used in case 30.
                    return (T) new SubscriptionOrderDetailsViewModel(new app.zip.CardRepositoryHolder<>(owner.parent.orderRepository.get()));
                case 32:
                    // The largest case, with nine collaborators: three over the profile
                    // repository, one over the payment repository and five over the order
                    // repository.
                    return (T) new SubscriptionScreenViewModel2(new app.user.UserRepository(owner.parent.profileRepository.get()),
                            new app.payment.PaymentRepository(owner.parent.profileRepository.get()),
                            new app.reservation.ReservationRepository(owner.parent.profileRepository.get()),
                            new app.cart.CartRepository(owner.parent.orderRepository.get()),
                            new app.subscription.ComponentBuilder(owner.parent.orderRepository.get()),
                            new app.giftcard.GiftCardRepository(owner.parent.orderRepository.get()),
                            new app.pricing.PricingRepository(owner.parent.paymentRepository.get()),
                            new app.order.SubscriptionRepository(owner.parent.orderRepository.get()),
                            new app.coupon.CouponRepository(owner.parent.orderRepository.get()));
                case 33:
                    // Like case 35, passes the order repository's value directly without a
                    // wrapper.
                    return (T) new TransactionDetailsViewModel(owner.parent.orderRepository.get());
                case 34:
                    return (T) new TransactionsViewModel(new repository.RemoteRepository(owner.parent.orderRepository.get()));
                case 35:
                    return (T) new TreatLunchViewModel(owner.parent.orderRepository.get());
                default:
                    // Reached only when id falls outside 0 to 35. The constructor above never
                    // creates such a provider, so reaching this means other code built a provider
                    // with an unmapped index.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * Holds one constant. DEFAULT_INDEX is 0, the same index the constructor gives
     * accountSettingsProvider.
     */
    public static final class Defaults {
        public static final int DEFAULT_INDEX = 0;
    }
}
