/*
 * Sets up nine lazily created repositories on the given AppComponent, each exposed as a Provider
 * of one network API interface. All of them share one DomainMapper and read the component's
 * authApi and preferences; the AccountApi repository also reads sessionStore. For Hilt's ViewModel
 * factory, it reports the ViewModel keys and returns a builder. Both of those create a new
 * ServiceProviderImpl from the component and this scope.
 */
package app.di;

import account.mapper.AccountInfoMapper;
import app.cart.mapper.AuthMapper;
import app.cart.mapper.CalendarMapper;
import app.cart.mapper.CartMapper;
import app.cart.mapper.DomainMapper;
import app.cart.mapper.NotificationMapper;
import app.cart.mapper.OrderMapper;
import app.cart.mapper.PlaceCardMapper;
import app.cart.mapper.ProfileMapper;
import app.cart.mapper.ReportMapper;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import data.repository.AuthorizationRepositoryImpl;
import data.repository.CalendarRepositoryImpl;
import data.repository.CartRepositoryImpl;
import data.repository.NotificationsRepositoryImpl;
import data.repository.OrderRepositoryImpl;
import data.repository.OrganisationRepositoryImpl;
import data.repository.ParentRepositoryImpl;
import data.repository.PaymentRepositoryImpl;
import data.repository.ProfileRepositoryImpl;

import java.util.Set;

import javax.inject.Provider;

import network.AccountApi;
import network.CartApi;
import network.CategoryApi;
import network.MenuApi;
import network.OrderApi;
import network.ProductApi;
import network.ProfileApi;
import network.ReservationApi;
import network.SessionApi;

/**
 * The scope of one activity: the repositories, each built once from the singleton component's
 * MobileApi and stores, and the builder of the ViewModel component that Hilt's factory asks for.
 */
public final class ServiceScope implements GeneratedComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
    /**
     * Its providers feed the repositories below, and it is passed to each ServiceProviderImpl.
     */
    public final AppComponent component;
    /**
     * The class behind each field is set in the constructor, not by the field's name. For example,
     * this field yields AuthorizationRepositoryImpl and orderRepository yields CartRepositoryImpl.
     */
    public final Provider<AccountApi> authRepository;
    public final Provider<ProfileApi> accountRepository;
    public final Provider<ReservationApi> profileRepository;
    public final Provider<SessionApi> sessionRepository;
    public final Provider<CategoryApi> calendarRepository;
    public final Provider<CartApi> basketRepository;
    public final Provider<OrderApi> orderRepository;
    public final Provider<MenuApi> paymentRepository;
    public final Provider<ProductApi> menuRepository;

    /**
     * Only factories are wrapped here. No repository exists until its provider's get is first
     * called.
     */
    public ServiceScope(AppComponent component) {
        this.component = component;
        // This DomainMapper is passed to all nine repositories and to the ProfileMapper,
        // OrderMapper, CartMapper, PlaceCardMapper and ReportMapper made for them.
        DomainMapper mapper = new DomainMapper();
        // DoubleCheck.provider runs the lambda on the first get and then returns that same
        // instance, so each repository is built once per scope. The component's providers are read
        // at that first get.
        this.authRepository = DoubleCheck.provider((Provider<AccountApi>) () -> new AuthorizationRepositoryImpl(
                component.authApi.get(), component.preferences.get(), component.sessionStore.get(), new AuthMapper(), mapper));
        this.accountRepository = DoubleCheck.provider((Provider<ProfileApi>) () -> new ProfileRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new AccountInfoMapper(), mapper));
        this.profileRepository = DoubleCheck.provider((Provider<ReservationApi>) () -> new ParentRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new ProfileMapper(mapper), mapper));
        this.sessionRepository = DoubleCheck.provider((Provider<SessionApi>) () -> new NotificationsRepositoryImpl(
                component.authApi.get(), component.preferences.get(), mapper, new NotificationMapper()));
        this.calendarRepository = DoubleCheck.provider((Provider<CategoryApi>) () -> new CalendarRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new CalendarMapper(), mapper));
        this.basketRepository = DoubleCheck.provider((Provider<CartApi>) () -> new OrderRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new OrderMapper(mapper), mapper));
        this.orderRepository = DoubleCheck.provider((Provider<OrderApi>) () -> new CartRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new CartMapper(mapper), mapper));
        // Gets its own CartMapper, separate from orderRepository's; both wrap the shared
        // DomainMapper.
        this.paymentRepository = DoubleCheck.provider((Provider<MenuApi>) () -> new PaymentRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new PlaceCardMapper(mapper, null), new CartMapper(mapper), mapper));
        this.menuRepository = DoubleCheck.provider((Provider<ProductApi>) () -> new OrganisationRepositoryImpl(
                component.authApi.get(), component.preferences.get(), new ReportMapper(mapper), mapper));
    }

    /**
     * Builds a new ServiceProviderImpl on each call only to read the keys of its provider map.
     */
    @Override
    public Set<String> getViewModelKeys() {
        return new ServiceProviderImpl(component, this).getProviderMap().keySet();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // Both setters ignore their argument and return this builder, so the handle and lifecycle
        // are not kept.
        return new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public dagger.hilt.android.components.ViewModelComponent build() {
                // Each build returns a new ServiceProviderImpl. ServiceScope.this names the
                // enclosing scope, not the anonymous builder.
                return new ServiceProviderImpl(component, ServiceScope.this);
            }
        };
    }
}
