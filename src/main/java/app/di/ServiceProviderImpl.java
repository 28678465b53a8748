package app.di;

import app.account.AccountViewModel;

import accountsettings.AccountSettingsViewModel;

import activation.ActivationApi;
import activation.GiftCardsApi;

import adapters.ApiAdapter;

import apiholders.FieldApiHolder;
import apiholders.SingleApiHolder;

import apiwrap.ApiWrapper;

import appapi.AppApiHolder;

import app.ui.calendar.CalendarScreenHost;

import app.cards.CardListViewModel;
import app.cards.NewCardScreenViewModel;

import cart.CartViewModel;

import carts.CartRepository;

import app.checkout.CheckoutViewModel;

import com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel;

import data.AccountRepository;
import data.AuthRepository;
import data.BasketRepository;
import data.MenuRepository;
import data.OrderRepository;
import data.PaymentRepository;

import deactivation.DeactivationApi;

import delegates.ApiDelegate;

import app.checkout.ui.EditProfileViewModel;
import app.checkout.ui.EditProfileViewModel2;

import app.account.emailprefs.EmailPreferencesViewModel;

import app.giftcard.SendGiftCardViewModel;

import giftcards.ui.GiftCardsViewModel;

import helpers.ApiHelper;
import helpers.ApiHelper2;
import helpers.ProfileHelper;

import holders.ApiHolder;
import holders.ApiValueHolder;
import app.zip.CardRepositoryHolder;
import app.zip.GetCardRepositoryHolder;

import app.cart.inCart.OrderDetailsViewModel;
import app.cart.inCart.PendingOrdersViewModel;

import items.ProductHolder;

import kotlin.jvm.internal.Intrinsics;

import app.login.LoginViewModel;

import dagger.internal.MapBuilder;

import java.util.Map;

import measurement.ApiSourceHolder;
import app.measurement.EventForwarder;
import measurement.RepositoryWrapper;
import measurement.ReservationApiHolder;
import app.measurement.SnapshotState;

import menu.ProductsViewModel;

import app.main.OrderNavigator;

import orderchanges.OrderChangeUseCases;

import app.orders.OrderViewModel;

import app.cart.paid.PaidOrderDetailsViewModel;
import app.cart.paid.PaidOrdersViewModel;

import pairs.ServicePair;

import ui.password.ChangePasswordViewModel;

import app.profile.ui.ProfilesViewModel;

import references.ApiRefHolder;

import app.report.InteractiveReportViewModel;

import repositories.ApiRepository;
import repositories.TokenRepository;

import reservations.ReservationWrapper;

import resources.Resource;

import app.orders.review.ReviewOrdersViewModel;

import serviceholders.ServiceHolder;

import services.ServiceWrapper;

import settings.SettingsViewModel;

import app.signup.SignUpViewModel;

import sources.ApiSource;

import app.ui.staffsignup.StaffMemberSignUpViewModel;

import app.subscription.SubscriptionAgreementsViewModel;
import app.subscription.SubscriptionOrderDetailsViewModel;
import app.subscription.SubscriptionScreenViewModel;
import app.subscription.SubscriptionScreenViewModel2;

import app.cart.transactions.TransactionDetailsViewModel;
import app.cart.transactions.TransactionsViewModel;

import app.cart.TreatLunchViewModel;
import app.cart.TreatLunchViewModel2;

import javax.inject.Provider;

import wrappers.ProviderWrapper;
import wrappers.ValueProvider;

/**
 * Supplies view models for one ServiceScope. Each view model gets its own SwitchingProvider,
 * identified by an index from 0 to 35, and getProviderMap exposes them all by key. The unchecked
 * suppression covers the raw SwitchingProvider types and the (T) casts in SwitchingProvider.get.
 */
@SuppressWarnings("unchecked")
public final class ServiceProviderImpl extends ProviderBase {

    /**
     * Source of every repository the view models depend on. SwitchingProvider reaches it through
     * owner.parent, so it must be assigned before any provider's get() runs.
     */
    public final ServiceScope parent;
    /**
     * The field name does not pick what gets built. Only the index passed in the constructor does,
     * so renaming or reordering these fields changes nothing.
     */
    public final SwitchingProvider accountSettingsProvider;
    public final SwitchingProvider accountProvider;
    public final SwitchingProvider bottomNavigationProvider;
    public final SwitchingProvider calendarProvider;
    public final SwitchingProvider cardListProvider;
    public final SwitchingProvider cartProvider;
    public final SwitchingProvider changePasswordProvider;
    public final SwitchingProvider checkoutProvider;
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
    public final SwitchingProvider subscriptionScreenProvider;
    public final SwitchingProvider subscriptionOrderDetailsProvider;
    public final SwitchingProvider subscriptionScreen2Provider;
    public final SwitchingProvider transactionDetailsProvider;
    public final SwitchingProvider transactionsProvider;
    public final SwitchingProvider treatLunchProvider;

    /**
     * The index given to each provider must equal its case number in SwitchingProvider.get.
     * Swapping two indices here silently swaps the view models, and the unchecked cast would only
     * fail later where the result is used. The indices run 0 to 35 with no gaps, matching the 36
     * entries in getProviderMap.
     */
    public ServiceProviderImpl(final AppComponent component, final ServiceScope scope) {
        this.parent = scope;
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
        this.treatLunchProvider = new SwitchingProvider<>(component, this, 35);
    }

    // Keys are the view model class names; each maps to the provider that builds it.
    @Override
    public final Map getProviderMap() {
        // The builder capacity on the next line and the number of put calls below
        // must agree. Adding a view model means raising both and adding a constructor line
        // and a switch case.
        MapBuilder builder = MapBuilder.newMapBuilder(36);
        // Keys are used exactly as written. A key that differs from the name the lookup uses
        // leaves that view model unreachable, even though its provider still exists.
        builder.put("accountsettings.AccountSettingsViewModel", accountSettingsProvider);
        builder.put("app.account.AccountViewModel", accountProvider);
        builder.put("com.pritavik.myhotlunchbox.ui.sharedViewModels.BottomNavigationViewModel", bottomNavigationProvider);
        builder.put("app.ui.calendar.CalendarScreenHost", calendarProvider);
        builder.put("app.cards.CardListViewModel", cardListProvider);
        builder.put("cart.CartViewModel", cartProvider);
        builder.put("ui.password.ChangePasswordViewModel", changePasswordProvider);
        builder.put("app.checkout.CheckoutViewModel", checkoutProvider);
        builder.put("T7.o", productsProvider);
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
        builder.put("app.subscription.SubscriptionScreenViewModel", subscriptionScreenProvider);
        builder.put("app.subscription.SubscriptionOrderDetailsViewModel", subscriptionOrderDetailsProvider);
        builder.put("app.subscription.SubscriptionScreenViewModel2", subscriptionScreen2Provider);
        builder.put("app.cart.transactions.TransactionDetailsViewModel", transactionDetailsProvider);
        builder.put("app.cart.transactions.TransactionsViewModel", transactionsProvider);
        builder.put("app.cart.TreatLunchViewModel", treatLunchProvider);
        // A new map is built on every call, but it wraps the same provider instances created in
        // the constructor.
        return builder.build();
    }

    /**
     * Order detail screens (cases 18, 21 and 25) get a request factory built on the basket
     * repository, not the order repository. A fresh ApiDelegate is created on each call.
     */
    public final ApiDelegate provideRequestFactory() {
        return new ApiDelegate(parent.basketRepository.get());
    }

    /**
     * Every call reads the session repository three times and returns a new ApiRepository. Cases
     * 0, 1 and 3 each get their own instance, not a shared one.
     */
    public final ApiRepository createCheckoutUseCase() {
        return new ApiRepository(parent.sessionRepository.get(),
                new ApiValueHolder(parent.sessionRepository.get()),
                new ProfileHelper(parent.sessionRepository.get()));
    }

    /**
     * Builds one kind of view model, chosen by id, every time get() is called. Nothing here caches
     * the result, so any reuse has to happen in whatever calls get().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final ServiceProviderImpl owner;
        /**
         * Fixed at construction. Only 0 to 35 are handled; any other value makes get() throw.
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
            // The cast to T is unchecked. The caller must ask for the type that matches this id,
            // or the mismatch surfaces as a ClassCastException at the caller's assignment, not
            // here.
            switch (id) {
                case 0:
                    return (T) new AccountSettingsViewModel(
                            new CartRepository(owner.parent.accountRepository.get()),
                            new ApiDelegate(owner.parent.accountRepository.get()),
                            new FieldApiHolder(owner.parent.authRepository.get()),
                            owner.createCheckoutUseCase());
                // The account repository is read twice: once for ApiSource and once for the
                // wrapper. The second read is checked before it is stored in the wrapper's field.
                case 1: {
                    ApiSource apiSource = new ApiSource(owner.parent.accountRepository.get());
                    AccountRepository accountRepository = owner.parent.accountRepository.get();
                    // The check runs before the field assignment. If it throws, no view model is
                    // returned with an unset repository.
                    Intrinsics.checkNotNullParameter(accountRepository, "repository");
                    RepositoryWrapper repositoryWrapper = new RepositoryWrapper();
                    repositoryWrapper.repository = accountRepository;
                    return (T) new AccountViewModel(apiSource, repositoryWrapper,
                            new ServicePair(owner.createCheckoutUseCase(), new FieldApiHolder(owner.parent.authRepository.get())));
                }
                // Only cases 2 and 14 draw on the app component (the user session and local
                // settings). All the other cases use the parent scope alone.
                case 2:
                    return (T) new BottomNavigationViewModel(component.sessionStore.get(),
                            new DeactivationApi(owner.parent.profileRepository.get()),
                            new ApiDelegate(owner.parent.orderRepository.get()),
                            new AppApiHolder(owner.parent.sessionRepository.get()),
                            new ApiHelper(owner.parent.sessionRepository.get()));
                // Four helpers share the calendar repository, while the TokenRepository and the
                // ServicePair draw on the session and auth repositories.
                case 3:
                    return (T) new CalendarScreenHost(
                            new GetCardRepositoryHolder(owner.parent.calendarRepository.get()),
                            new ApiRefHolder(owner.parent.calendarRepository.get()),
                            new ProviderWrapper(owner.parent.calendarRepository.get()),
                            new ApiHolder(owner.parent.calendarRepository.get()),
                            new TokenRepository(owner.parent.sessionRepository.get(),
                                    new ApiValueHolder(owner.parent.sessionRepository.get()),
                                    new ApiHelper2(owner.parent.sessionRepository.get())),
                            new SnapshotState(8),
                            new ServicePair(owner.createCheckoutUseCase(), new FieldApiHolder(owner.parent.authRepository.get())));
                // Same pattern as case 1. The payment repository is read three times, and only the
                // copy stored into the ValueProvider field goes through the check first.
                case 4: {
                    ProviderWrapper providerWrapper = new ProviderWrapper(owner.parent.paymentRepository.get());
                    ApiHelper2 apiHelper = new ApiHelper2(owner.parent.paymentRepository.get());
                    PaymentRepository paymentRepository = owner.parent.paymentRepository.get();
                    Intrinsics.checkNotNullParameter(paymentRepository, "repository");
                    ValueProvider valueProvider = new ValueProvider(0);
                    valueProvider.repository = paymentRepository;
                    return (T) new CardListViewModel(providerWrapper, apiHelper, valueProvider);
                }
                case 5:
                    return (T) new CartViewModel(
                            new ApiSource(owner.parent.accountRepository.get()),
                            new ApiRefHolder(owner.parent.paymentRepository.get()),
                            new ApiSource(owner.parent.orderRepository.get()),
                            new ApiSourceHolder(owner.parent.orderRepository.get()),
                            new ApiAdapter(owner.parent.orderRepository.get()));
                case 6:
                    return (T) new ChangePasswordViewModel(new ApiSourceHolder(owner.parent.accountRepository.get()));
                // The payment repository is read twice here: the checked copy is stored into the
                // holder's field, and the unchecked one goes to ApiHelper.
                case 7: {
                    PaymentRepository paymentRepository = owner.parent.paymentRepository.get();
                    Intrinsics.checkNotNullParameter(paymentRepository, "repository");
                    ApiValueHolder apiValueHolder = new ApiValueHolder();
                    apiValueHolder.repository = paymentRepository;
                    return (T) new CheckoutViewModel(
                            apiValueHolder,
                            new ApiHelper(owner.parent.paymentRepository.get()));
                }
                case 8:
                    return (T) new ProductsViewModel(
                            new ApiWrapper(owner.parent.menuRepository.get()),
                            new CardRepositoryHolder(owner.parent.menuRepository.get()));
                // Cases 9 and 16 take the same first three profile helpers. They differ only in
                // their last arguments.
                case 9:
                    return (T) new EditProfileViewModel2(
                            new ServiceWrapper(owner.parent.profileRepository.get()),
                            new ActivationApi(owner.parent.profileRepository.get()),
                            new GiftCardsApi(owner.parent.profileRepository.get()),
                            new ServiceHolder(owner.parent.profileRepository.get()),
                            new ReservationWrapper(owner.parent.profileRepository.get()));
                case 10:
                    return (T) new EmailPreferencesViewModel(new EventForwarder(owner.parent.accountRepository.get()));
                // Three separate reads of the order repository, each checked before being stored
                // into its own holder. A null from any read stops construction at that step,
                // before the later reads happen.
                case 11: {
                    OrderRepository giftCardsRepository = owner.parent.orderRepository.get();
                    Intrinsics.checkNotNullParameter(giftCardsRepository, "repository");
                    GiftCardsApi giftCardsApi = new GiftCardsApi();
                    giftCardsApi.repository = giftCardsRepository;
                    OrderRepository deactivationRepository = owner.parent.orderRepository.get();
                    Intrinsics.checkNotNullParameter(deactivationRepository, "repository");
                    DeactivationApi deactivationApi = new DeactivationApi(0);
                    deactivationApi.repository = deactivationRepository;
                    OrderRepository activationRepository = owner.parent.orderRepository.get();
                    Intrinsics.checkNotNullParameter(activationRepository, "repository");
                    ActivationApi activationApi = new ActivationApi();
                    activationApi.repository = activationRepository;
                    return (T) new GiftCardsViewModel(giftCardsApi, deactivationApi, activationApi);
                }
                // The repository read that fills the ValueProvider field is the only one checked.
                // The five other helpers get their own unchecked reads.
                case 12: {
                    MenuRepository menuRepository = owner.parent.menuRepository.get();
                    Intrinsics.checkNotNullParameter(menuRepository, "repository");
                    ValueProvider valueProvider = new ValueProvider(0);
                    valueProvider.repository = menuRepository;
                    return (T) new InteractiveReportViewModel(
                            valueProvider,
                            new ProductHolder(owner.parent.menuRepository.get()),
                            new ApiAdapter(owner.parent.menuRepository.get()),
                            new ProviderWrapper(owner.parent.menuRepository.get()),
                            new GetCardRepositoryHolder(owner.parent.menuRepository.get()),
                            new ApiRefHolder(owner.parent.menuRepository.get()));
                }
                // The auth repository is read three times. Only the copy stored into the
                // ValueProvider field is checked.
                case 13: {
                    ApiAdapter apiAdapter = new ApiAdapter(owner.parent.authRepository.get());
                    AuthRepository authRepository = owner.parent.authRepository.get();
                    Intrinsics.checkNotNullParameter(authRepository, "repository");
                    ValueProvider valueProvider = new ValueProvider(0);
                    valueProvider.repository = authRepository;
                    return (T) new LoginViewModel(
                            apiAdapter,
                            valueProvider,
                            new SingleApiHolder(owner.parent.authRepository.get()));
                }
                case 14:
                    return (T) new SettingsViewModel(component.preferences.get(),
                            component.sessionStore.get(),
                            new ApiHelper(owner.parent.sessionRepository.get()));
                case 15:
                    return (T) new NewCardScreenViewModel(
                            new GetCardRepositoryHolder(owner.parent.paymentRepository.get()),
                            new ApiWrapper(owner.parent.paymentRepository.get()),
                            new ApiHolder(owner.parent.paymentRepository.get()),
                            new ProfileHelper(owner.parent.paymentRepository.get()),
                            new AppApiHolder(owner.parent.paymentRepository.get()),
                            new CardRepositoryHolder(owner.parent.paymentRepository.get()));
                case 16:
                    return (T) new EditProfileViewModel(
                            new ServiceWrapper(owner.parent.profileRepository.get()),
                            new ActivationApi(owner.parent.profileRepository.get()),
                            new GiftCardsApi(owner.parent.profileRepository.get()),
                            new ApiSourceHolder(owner.parent.profileRepository.get()));
                case 17:
                    return (T) new TreatLunchViewModel2(
                            new ApiWrapper(owner.parent.orderRepository.get()),
                            new ProductHolder(owner.parent.orderRepository.get()),
                            new ApiHolder(owner.parent.orderRepository.get()));
                case 18:
                    return (T) new OrderDetailsViewModel(
                            new RepositoryWrapper(owner.parent.orderRepository.get()),
                            owner.provideRequestFactory());
                // The only view model built with no dependencies. Nothing from the scope or
                // component is read.
                case 19:
                    return (T) new OrderNavigator();
                // Arguments are built as locals in this order so that the two checked reads happen
                // before the constructor call. Either check failing means the basket repository is
                // never handed to OrderViewModel.
                case 20: {
                    EventForwarder eventForwarder = new EventForwarder(owner.parent.basketRepository.get());
                    BasketRepository hostRepository = owner.parent.basketRepository.get();
                    Intrinsics.checkNotNullParameter(hostRepository, "repository");
                    AppHost appHost = new AppHost();
                    appHost.repository = hostRepository;
                    ComponentBuilder componentBuilder = new ComponentBuilder(owner.parent.basketRepository.get());
                    SingleApiHolder singleApiHolder = new SingleApiHolder(owner.parent.basketRepository.get());
                    ApiAdapter apiAdapter = new ApiAdapter(owner.parent.basketRepository.get());
                    BasketRepository fieldRepository = owner.parent.basketRepository.get();
                    Intrinsics.checkNotNullParameter(fieldRepository, "repository");
                    FieldApiHolder fieldApiHolder = new FieldApiHolder();
                    fieldApiHolder.repository = fieldRepository;
                    return (T) new OrderViewModel(eventForwarder,
                            appHost,
                            componentBuilder,
                            singleApiHolder,
                            apiAdapter,
                            fieldApiHolder,
                            new Resource(11));
                }
                case 21:
                    return (T) new PaidOrderDetailsViewModel(
                            new ReservationWrapper(owner.parent.orderRepository.get()),
                            owner.provideRequestFactory());
                case 22:
                    return (T) new PaidOrdersViewModel(new CartRepository(owner.parent.orderRepository.get()));
                case 23:
                    return (T) new PendingOrdersViewModel(new ApiDelegate(owner.parent.orderRepository.get()));
                case 24:
                    return (T) new ProfilesViewModel(new DeactivationApi(owner.parent.profileRepository.get()),
                            new AppApiHolder(owner.parent.profileRepository.get()));
                // All collaborators are built as locals before the nested OrderChangeUseCases.
                // provideRequestFactory is called exactly once, so a single ApiDelegate serves
                // that use case.
                case 25: {
                    EventForwarder eventForwarder = new EventForwarder(owner.parent.basketRepository.get());
                    Resource resource = new Resource(11);
                    ApiWrapper apiWrapper = new ApiWrapper(owner.parent.basketRepository.get());
                    CardRepositoryHolder cardRepositoryHolder = new CardRepositoryHolder(owner.parent.basketRepository.get());
                    // Built on the basket repository, the same as the rest of this case's
                    // dependencies.
                    ApiDelegate requestFactory = owner.provideRequestFactory();
                    BasketRepository basketRepository = owner.parent.basketRepository.get();
                    Intrinsics.checkNotNullParameter(basketRepository, "repository");
                    ValueProvider valueProvider = new ValueProvider(0);
                    valueProvider.repository = basketRepository;
                    return (T) new ReviewOrdersViewModel(
                            eventForwarder,
                            resource,
                            new OrderChangeUseCases(
                                    apiWrapper,
                                    cardRepositoryHolder,
                                    requestFactory,
                                    valueProvider));
                }
                // Reads from two repositories: order for the first two helpers, payment for the
                // third.
                case 26:
                    return (T) new SendGiftCardViewModel(
                            new EventForwarder(owner.parent.orderRepository.get()),
                            new ApiRefHolder(owner.parent.orderRepository.get()),
                            new ApiRefHolder(owner.parent.paymentRepository.get()));
                case 27:
                    return (T) new SignUpViewModel(new ApiAdapter(owner.parent.authRepository.get()),
                            new ApiWrapper(owner.parent.authRepository.get()),
                            new SingleApiHolder(owner.parent.authRepository.get()));
                case 28:
                    return (T) new StaffMemberSignUpViewModel(
                            new ApiAdapter(owner.parent.authRepository.get()),
                            new ApiWrapper(owner.parent.authRepository.get()),
                            new ServiceWrapper(owner.parent.profileRepository.get()),
                            new ActivationApi(owner.parent.profileRepository.get()),
                            new GiftCardsApi(owner.parent.profileRepository.get()),
                            new SingleApiHolder(owner.parent.authRepository.get()));
                case 29:
                    return (T) new SubscriptionAgreementsViewModel(
                            new ProfileHelper(owner.parent.orderRepository.get()),
                            new ServiceWrapper(owner.parent.orderRepository.get()),
                            new ComponentBuilder(owner.parent.orderRepository.get()));
                // Mixes repositories: the wrapper reads orders and the holder reads the basket.
                case 30:
                    return (T) new SubscriptionScreenViewModel(
                            new RepositoryWrapper(owner.parent.orderRepository.get()),
                            new CardRepositoryHolder(owner.parent.basketRepository.get()));
                case 31:
                    return (T) new SubscriptionOrderDetailsViewModel(new CardRepositoryHolder(owner.parent.orderRepository.get()));
                // Draws on three repositories: profile for the first three locals, order for most
                // of the rest, and payment for the ApiRefHolder. Only the order repository read
                // that fills AppHost's field is checked.
                case 32: {
                    ReservationApiHolder reservationApiHolder = new ReservationApiHolder(owner.parent.profileRepository.get());
                    ApiHelper2 apiHelper = new ApiHelper2(owner.parent.profileRepository.get());
                    CartRepository cartRepository = new CartRepository(owner.parent.profileRepository.get());
                    ServiceWrapper serviceWrapper = new ServiceWrapper(owner.parent.orderRepository.get());
                    ComponentBuilder componentBuilder = new ComponentBuilder(owner.parent.orderRepository.get());
                    ProviderWrapper providerWrapper = new ProviderWrapper(owner.parent.orderRepository.get());
                    ApiRefHolder apiRefHolder = new ApiRefHolder(owner.parent.paymentRepository.get());
                    OrderRepository hostRepository = owner.parent.orderRepository.get();
                    Intrinsics.checkNotNullParameter(hostRepository, "repository");
                    AppHost appHost = new AppHost();
                    appHost.repository = hostRepository;
                    return (T) new SubscriptionScreenViewModel2(reservationApiHolder,
                            apiHelper,
                            cartRepository,
                            serviceWrapper,
                            componentBuilder,
                            providerWrapper,
                            apiRefHolder,
                            appHost,
                            new GetCardRepositoryHolder(owner.parent.orderRepository.get()));
                }
                // Cases 33 and 35 each build a single field-filled helper from one checked read of
                // the order repository.
                case 33: {
                    OrderRepository orderRepository = owner.parent.orderRepository.get();
                    Intrinsics.checkNotNullParameter(orderRepository, "repository");
                    FieldApiHolder fieldApiHolder = new FieldApiHolder();
                    fieldApiHolder.repository = orderRepository;
                    return (T) new TransactionDetailsViewModel(fieldApiHolder);
                }
                case 34:
                    return (T) new TransactionsViewModel(new SingleApiHolder(owner.parent.orderRepository.get()));
                case 35: {
                    OrderRepository orderRepository = owner.parent.orderRepository.get();
                    Intrinsics.checkNotNullParameter(orderRepository, "repository");
                    ValueProvider valueProvider = new ValueProvider(0);
                    valueProvider.repository = orderRepository;
                    return (T) new TreatLunchViewModel(valueProvider);
                }
                // Reached only if an id outside 0 to 35 was passed to the constructor. The error
                // carries the bad id.
                default:
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * DEFAULT_INDEX is the first switch case, which builds AccountSettingsViewModel.
     */
    public static final class Defaults {
        public static final int DEFAULT_INDEX = 0;
    }
}
