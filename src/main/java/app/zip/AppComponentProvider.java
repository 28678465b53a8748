/*
 * Assembles an AppComponent from nine injected providers each time get() is called. The settings,
 * token, network, session and component sources are resolved on the spot and cast to the types
 * AppComponent expects. The storage, client and logger providers are instead handed over inside
 * fresh LazyProvider wrappers, so their values are obtained only when the component asks for them.
 * The context is read directly from a ContextHolder rather than through get().
 */
package app.zip;

import android.content.Context;

import inject.LazyProvider;
import inject.Provider;
import inject.ProviderWrapper;
import inject.ValueProvider;

public final class AppComponentProvider implements Provider {
    public final Provider contextProvider;
    public final Provider settingsProvider;
    public final Provider tokenProvider;
    public final Provider storageProvider;
    public final Provider networkProvider;
    public final Provider sessionProvider;
    public final Provider clientProvider;
    public final Provider loggerProvider;
    public final Provider componentProvider;

    public AppComponentProvider(ContextHolder contextHolder, LazyProvider lazySettings, LazyProvider lazyToken, ValueProvider storageValue, LazyProvider lazyNetwork, LazyProvider lazySession, LazyProvider lazyClient, LazyProvider lazyLogger, LazyProvider lazyComponent) {
        contextProvider = contextHolder;
        settingsProvider = lazySettings;
        tokenProvider = lazyToken;
        storageProvider = storageValue;
        networkProvider = lazyNetwork;
        sessionProvider = lazySession;
        clientProvider = lazyClient;
        loggerProvider = lazyLogger;
        componentProvider = lazyComponent;
    }

    @Override
    public final Object get() {
        // The constructor only accepts a ContextHolder for this field, so this cast holds for any
        // instance built through it.
        Context context = ((ContextHolder) contextProvider).getContext();
        Object localSettings = settingsProvider.get();
        Object localToken = tokenProvider.get();
        // Storage, client and logger are wrapped rather than resolved, so their creation is
        // deferred past this call.
        ProviderWrapper providerWrapper = new ProviderWrapper(storageProvider);
        LazyProvider localStorage = new LazyProvider(providerWrapper);
        Object localConnection = networkProvider.get();
        Object localFirstParty = sessionProvider.get();
        ProviderWrapper providerWrapper2 = new ProviderWrapper(clientProvider);
        LazyProvider localClient = new LazyProvider(providerWrapper2);
        ProviderWrapper providerWrapper3 = new ProviderWrapper(loggerProvider);
        LazyProvider localLogger = new LazyProvider(providerWrapper3);
        Object localLoggable = componentProvider.get();
        return new AppComponent(context, (SettingsSource) localSettings, (TokenSource) localToken, localStorage, (NetworkMonitor) localConnection, (StorageBackend) localFirstParty, localClient, localLogger, (Controller) localLoggable);
    }
}
