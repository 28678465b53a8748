package app.di;

import Fb.E_2;

import Jb.OkHttpClient;

import Nc.Retrofit;

import android.content.Context;

import app.api.AuthApi;
import app.api.MobileApi;

import app.auth.ConnectivityInterceptor;
import app.auth.NotificationStore;
import app.auth.TokenAuthenticator;
import app.auth.UserPreferences;

import app.serialization.InstantConverter;
import app.serialization.LocalDateConverter;
import app.serialization.LocalDateTimeConverter;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import o6.Gson;
import o6.GsonBuilder;

import r6.DefaultDateTypeAdapter;
import r6.r_2;
import r6.t_2;

import Oc.GsonConverterFactory;

import Pa.DoubleCheck;
import Pa.Provider;

import Vb.HttpLoggingInterceptor;

/**
 * Builds two HTTP stacks. AuthApi runs on a base client with no authenticator, and
 * TokenAuthenticator is built from AuthApi. Only MobileApi goes through the client carrying that
 * authenticator. Routing AuthApi through okHttpClient would make the bindings depend on
 * themselves.
 */
public final class AppComponent extends BaseComponent {
    public final AppComponent component = this;

    public final AppHost host;
    public final Provider<HttpLoggingInterceptor> loggingInterceptor;
    public final Provider<OkHttpClient> baseOkHttpClient;
    public final Provider<Gson> gson;
    public final Provider<Retrofit> baseRetrofit;
    public final Provider<AuthApi> apiService;
    public final Provider<UserPreferences> preferences;
    public final Provider<TokenAuthenticator> tokenAuthenticator;
    public final Provider<OkHttpClient> okHttpClient;
    public final Provider<Retrofit> authRetrofit;
    public final Provider<MobileApi> authApi;
    public final Provider<NotificationStore> sessionStore;

    public AppComponent(AppHost host) {
        this.host = host;
        // Each binding is cached, so get() creates it at most once per component. Nothing is
        // resolved here, which is why the assignment order does not have to follow dependencies.
        this.loggingInterceptor = DoubleCheck.provider(new ServiceProvider<>(this, 3));
        this.baseOkHttpClient = DoubleCheck.provider(new ServiceProvider<>(this, 7));
        this.gson = DoubleCheck.provider(new ServiceProvider<>(this, 8));
        this.baseRetrofit = DoubleCheck.provider(new ServiceProvider<>(this, 6));
        this.apiService = DoubleCheck.provider(new ServiceProvider<>(this, 5));
        this.preferences = DoubleCheck.provider(new ServiceProvider<>(this, 9));
        this.tokenAuthenticator = DoubleCheck.provider(new ServiceProvider<>(this, 4));
        this.okHttpClient = DoubleCheck.provider(new ServiceProvider<>(this, 2));
        this.authRetrofit = DoubleCheck.provider(new ServiceProvider<>(this, 1));
        this.authApi = DoubleCheck.provider(new ServiceProvider<>(this, 0));
        this.sessionStore = DoubleCheck.provider(new ServiceProvider<>(this, 10));
    }

    @Override
    public final AppHost appHost() {
        return new AppHost(this.component);
    }

    @Override
    public final ComponentBuilder componentBuilder() {
        return new ComponentBuilder(this.component);
    }

    /**
     * Creates the binding chosen by id. The id is tied to a binding by the switch in get(), not by
     * the order fields are assigned.
     */
    public static final class ServiceProvider<T> implements Provider<T> {

        public final AppComponent component;
        // Selects which binding get() creates.
        public final int id;

        public ServiceProvider(AppComponent appComponent, int id) {
            this.component = appComponent;
            this.id = id;
        }

        @Override
        public final T get() {
            // Resolving a binding pulls its dependencies through the component's cached providers,
            // so shared ones such as gson and loggingInterceptor are built once.
            switch (this.id) {
                case 0:
                    Retrofit authRetrofit = this.component.authRetrofit.get();
                    Object mobileApi = authRetrofit.create(MobileApi.class);
                    return (T) mobileApi;
                case 1:
                    OkHttpClient okHttpClient = this.component.okHttpClient.get();
                    Gson gson = this.component.gson.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.a();
                    // MobileApi calls use the authenticated client, so a 401 response reaches
                    // TokenAuthenticator.
                    builder.callFactory = okHttpClient;
                    GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(gson);
                    // The shared Gson lets request and response bodies use the java.time
                    // converters registered for id 8.
                    builder.converterFactories.add(gsonConverterFactory);
                    return (T) builder.build();
                case 2:
                    Context context = (Context) this.component.host.context;
                    E_2.l(context);
                    HttpLoggingInterceptor httpLoggingInterceptor = this.component.loggingInterceptor.get();
                    TokenAuthenticator tokenAuthenticator = this.component.tokenAuthenticator.get();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout = Kb.b_2.b(timeUnit);
                    clientBuilder.readTimeout = Kb.b_2.b(timeUnit);
                    clientBuilder.writeTimeout = Kb.b_2.b(timeUnit);
                    // OkHttp runs interceptors in the order added, so logging sees each call
                    // before ConnectivityInterceptor does.
                    clientBuilder.interceptors.add(httpLoggingInterceptor);
                    ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(context);
                    clientBuilder.interceptors.add(connectivityInterceptor);
                    // OkHttp asks the authenticator for a new request after a 401 response.
                    clientBuilder.authenticator = tokenAuthenticator;
                    clientBuilder.retryOnConnectionFailure = true;
                    return (T) new OkHttpClient(clientBuilder);
                case 3:
                    HttpLoggingInterceptor silentLoggingInterceptor = new HttpLoggingInterceptor(0);
                    // Both clients share this instance, and at this level it logs nothing.
                    silentLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE;
                    return (T) silentLoggingInterceptor;
                case 4:
                    AuthApi authApi = this.component.apiService.get();
                    UserPreferences userPreferences = this.component.preferences.get();
                    return (T) new TokenAuthenticator(authApi, userPreferences);
                case 5:
                    Retrofit baseRetrofit = this.component.baseRetrofit.get();
                    Object authApiService = baseRetrofit.create(AuthApi.class);
                    return (T) authApiService;
                case 6:
                    OkHttpClient baseOkHttpClient = this.component.baseOkHttpClient.get();
                    Gson baseGson = this.component.gson.get();
                    Retrofit.Builder baseBuilder = new Retrofit.Builder();
                    baseBuilder.a();
                    baseBuilder.callFactory = baseOkHttpClient;
                    GsonConverterFactory baseConverterFactory = new GsonConverterFactory(baseGson);
                    baseBuilder.converterFactories.add(baseConverterFactory);
                    return (T) baseBuilder.build();
                case 7:
                    // This client has no authenticator and no ConnectivityInterceptor. A token
                    // refresh made through AuthApi therefore cannot trigger another refresh.
                    HttpLoggingInterceptor baseLoggingInterceptor = this.component.loggingInterceptor.get();
                    OkHttpClient.Builder baseClientBuilder = new OkHttpClient().newBuilder();
                    TimeUnit baseTimeUnit = TimeUnit.SECONDS;
                    baseClientBuilder.connectTimeout = Kb.b_2.b(baseTimeUnit);
                    baseClientBuilder.readTimeout = Kb.b_2.b(baseTimeUnit);
                    baseClientBuilder.writeTimeout = Kb.b_2.b(baseTimeUnit);
                    baseClientBuilder.interceptors.add(baseLoggingInterceptor);
                    return (T) new OkHttpClient(baseClientBuilder);
                case 8:
                    // Registers the converters for Instant, LocalDateTime and LocalDate, then
                    // builds the Gson from the builder's state.
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.a(Instant.class, new InstantConverter());
                    gsonBuilder.a(LocalDateTime.class, new LocalDateTimeConverter());
                    gsonBuilder.a(LocalDate.class, new LocalDateConverter());
                    ArrayList factories = gsonBuilder.e;
                    int size = factories.size();
                    ArrayList hierarchyFactories = gsonBuilder.f;
                    // The extra room of 3 covers the date factories added below. For example, 3
                    // registered adapters and 0 hierarchy adapters give a capacity of 6.
                    ArrayList allFactories = new ArrayList(hierarchyFactories.size() + size + 3);
                    allFactories.addAll(factories);
                    // Gson uses the first factory that matches a type, so reversing the list lets
                    // later registrations win.
                    Collections.reverse(allFactories);
                    ArrayList reversedHierarchyFactories = new ArrayList(hierarchyFactories);
                    Collections.reverse(reversedHierarchyFactories);
                    allFactories.addAll(reversedHierarchyFactories);
                    boolean supportsSqlTypes = u6.d_2.a;
                    DefaultDateTypeAdapter.DateType dateType = DefaultDateTypeAdapter.DateType.DATE;
                    int dateStyle = gsonBuilder.g;
                    // Date adapters are added only when neither style is 2. Otherwise Date keeps
                    // Gson's own handling.
                    if (dateStyle != 2) {
                        int timeStyle = gsonBuilder.h;
                        if (timeStyle != 2) {
                            DefaultDateTypeAdapter defaultDateTypeAdapter = new DefaultDateTypeAdapter<>(dateType, dateStyle, timeStyle);
                            t_2 unusedFactory = r_2.a;
                            t_2 dateFactory = new t_2(Date.class, defaultDateTypeAdapter);
                            t_2 timestampFactory;
                            t_2 sqlDateFactory;
                            // Without SQL type support, both factories stay null. They are
                            // appended only under the same flag, so no null enters the list.
                            if (supportsSqlTypes) {
                                DefaultDateTypeAdapter.DateType timestampType = u6.d_2.c;
                                DefaultDateTypeAdapter timestampAdapter = new DefaultDateTypeAdapter<>(timestampType, dateStyle, timeStyle);
                                Class timestampClass = timestampType.dateClass;
                                timestampFactory = new t_2(timestampClass, timestampAdapter);
                                DefaultDateTypeAdapter.DateType sqlDateType = u6.d_2.b;
                                DefaultDateTypeAdapter sqlDateAdapter = new DefaultDateTypeAdapter<>(sqlDateType, dateStyle, timeStyle);
                                Class sqlDateClass = sqlDateType.dateClass;
                                sqlDateFactory = new t_2(sqlDateClass, sqlDateAdapter);
                            } else {
                                timestampFactory = null;
                                sqlDateFactory = null;
                            }
                            allFactories.add(dateFactory);
                            if (supportsSqlTypes) {
                                allFactories.add(timestampFactory);
                                allFactories.add(sqlDateFactory);
                            }
                        }
                    }
                    // The builder's lists and map are passed as copies, so later changes to the
                    // builder do not reach this Gson.
                    Gson createdGson = new Gson(gsonBuilder.a, gsonBuilder.c, new HashMap(gsonBuilder.d), gsonBuilder.i, gsonBuilder.j, gsonBuilder.b, new ArrayList(factories), new ArrayList(hierarchyFactories), allFactories, gsonBuilder.k, gsonBuilder.l, new ArrayList(gsonBuilder.m));
                    return (T) createdGson;
                case 9:
                    Context preferencesContext = (Context) this.component.host.context;
                    E_2.l(preferencesContext);
                    // The cached instance keeps the application context rather than whatever
                    // context host carries.
                    Context applicationContext = preferencesContext.getApplicationContext();
                    return (T) new UserPreferences(applicationContext);
                case 10:
                    Context storeContext = (Context) this.component.host.context;
                    E_2.l(storeContext);
                    Context storeApplicationContext = storeContext.getApplicationContext();
                    return (T) new NotificationStore(storeApplicationContext);
                default:
                    // Only ids 0 to 10 are bound, and any other id fails here when get() is
                    // called.
                    throw new AssertionError(this.id);
            }
        }
    }
}
