/*
 * Builds and caches the app's networking and storage objects for dependency injection. Each public
 * Provider field wraps a ServiceProvider whose id picks the binding, and DoubleCheck makes it
 * create that object on the first get() and reuse it afterwards. Bindings fetch their dependencies
 * from sibling fields at get() time, which forms a chain: a plain client and its Retrofit serve
 * AuthApi. AuthApi and UserPreferences build the TokenAuthenticator used by the second client,
 * whose Retrofit serves MobileApi. The host supplies the Context and base URL.
 */
package app.di;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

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
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class AppComponent extends BaseComponent {
    public final AppComponent component = this;

    /**
     * Source of the Context and base URL; it is read only inside get(), never in the constructor.
     */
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

    /**
     * Only wraps providers here, and no binding runs until a field's get() is called. Assignment
     * order therefore does not matter, as long as no get() happens before the constructor returns.
     */
    public AppComponent(AppHost host) {
        this.host = host;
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
    public final ServiceScope appHost() {
        // Creates a new ServiceScope on every call, each given this same component.
        return new ServiceScope(this.component);
    }

    @Override
    public final ComponentBuilder componentBuilder() {
        return new ComponentBuilder(this.component);
    }

    /**
     * One Provider class for all eleven bindings, dispatched on id. The unchecked casts rely on
     * each id being paired with the field whose type its case creates.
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
            // Cases read other bindings through the component's cached fields, so shared objects
            // such as gson and loggingInterceptor are built once and reused by both HTTP stacks.
            switch (this.id) {
                case 0:
                    // MobileApi goes through the authenticated Retrofit (id 1), so its calls pass
                    // the connectivity interceptor and token authenticator.
                    Retrofit authRetrofit = this.component.authRetrofit.get();
                    Object mobileApi = authRetrofit.create(MobileApi.class);
                    return (T) mobileApi;
                case 1:
                    OkHttpClient okHttpClient = this.component.okHttpClient.get();
                    Gson gson = this.component.gson.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Both Retrofit instances take the base URL from the host, so they differ only
                    // in the OkHttpClient they use.
                    builder.baseUrl(this.component.host.baseUrl());
                    builder.client(okHttpClient);
                    GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);
                    builder.addConverterFactory(gsonConverterFactory);
                    return (T) builder.build();
                case 2:
                    // The cast and null check come first, so a missing host context fails here
                    // before any interceptor or authenticator is built.
                    Context context = (Context) this.component.host.context;
                    Preconditions.checkNotNullFromProvides(context);
                    HttpLoggingInterceptor httpLoggingInterceptor = this.component.loggingInterceptor.get();
                    // Resolving tokenAuthenticator builds AuthApi on the base stack (ids 5, 6, 7).
                    // That stack has no authenticator, so requests made by the authenticator do
                    // not pass through it again.
                    TokenAuthenticator tokenAuthenticator = this.component.tokenAuthenticator.get();
                    OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(60, timeUnit);
                    clientBuilder.readTimeout(60, timeUnit);
                    clientBuilder.writeTimeout(60, timeUnit);
                    // Application interceptors run in the order added: logging first, then the
                    // connectivity check.
                    clientBuilder.addInterceptor(httpLoggingInterceptor);
                    ConnectivityInterceptor connectivityInterceptor = new ConnectivityInterceptor(context);
                    clientBuilder.addInterceptor(connectivityInterceptor);
                    // OkHttp asks the authenticator for new credentials when a response demands
                    // authentication, such as a 401.
                    clientBuilder.authenticator(tokenAuthenticator);
                    clientBuilder.retryOnConnectionFailure(true);
                    return (T) clientBuilder.build();
                case 3:
                    HttpLoggingInterceptor silentLoggingInterceptor = new HttpLoggingInterceptor();
                    // Level NONE makes this interceptor log nothing. Both clients share this one
                    // instance, so changing the level here affects both.
                    silentLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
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
                    baseBuilder.baseUrl(this.component.host.baseUrl());
                    baseBuilder.client(baseOkHttpClient);
                    GsonConverterFactory baseConverterFactory = GsonConverterFactory.create(baseGson);
                    baseBuilder.addConverterFactory(baseConverterFactory);
                    return (T) baseBuilder.build();
                case 7:
                    HttpLoggingInterceptor baseLoggingInterceptor = this.component.loggingInterceptor.get();
                    // Same 60-second timeouts as id 2, but with only the logging interceptor: no
                    // connectivity check and no authenticator.
                    OkHttpClient.Builder baseClientBuilder = new OkHttpClient().newBuilder();
                    TimeUnit baseTimeUnit = TimeUnit.SECONDS;
                    baseClientBuilder.connectTimeout(60, baseTimeUnit);
                    baseClientBuilder.readTimeout(60, baseTimeUnit);
                    baseClientBuilder.writeTimeout(60, baseTimeUnit);
                    baseClientBuilder.addInterceptor(baseLoggingInterceptor);
                    return (T) baseClientBuilder.build();
                case 8:
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // Adapters for the three java.time types. Both Retrofit instances use this
                    // single Gson, so the same conversions apply to both APIs.
                    gsonBuilder.registerTypeAdapter(Instant.class, new InstantConverter());
                    gsonBuilder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeConverter());
                    gsonBuilder.registerTypeAdapter(LocalDate.class, new LocalDateConverter());
                    Gson createdGson = gsonBuilder.create();
                    return (T) createdGson;
                case 9:
                    Context preferencesContext = (Context) this.component.host.context;
                    Preconditions.checkNotNullFromProvides(preferencesContext);
                    // Holds the application context rather than the host's own, so the cached
                    // UserPreferences does not keep a shorter-lived context alive.
                    Context applicationContext = preferencesContext.getApplicationContext();
                    return (T) new UserPreferences(applicationContext);
                case 10:
                    // Built the same way as UserPreferences, and no other binding here depends on
                    // it.
                    Context storeContext = (Context) this.component.host.context;
                    Preconditions.checkNotNullFromProvides(storeContext);
                    Context storeApplicationContext = storeContext.getApplicationContext();
                    return (T) new NotificationStore(storeApplicationContext);
                default:
                    // Reached only when the constructor was given an id outside 0 to 10.
                    throw new AssertionError(this.id);
            }
        }
    }
}
