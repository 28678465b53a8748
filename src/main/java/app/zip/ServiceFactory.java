/*
 * Builds a MeasurementContext, the object ReportTask dispatches server errors through, each time
 * get() is called. The session, settings, network and controller providers are resolved
 * immediately and cast to their expected types. The options and client providers are passed on
 * inside new LazyProvider wrappers, so their values are produced only on demand.
 */
package app.zip;

import inject.LazyProvider;
import inject.Provider;
import inject.ProviderWrapper;
import inject.ValueProvider;

public final class ServiceFactory implements Provider {
    public final Provider clientProvider;
    public final Provider controllerProvider;
    public final Provider networkProvider;
    public final Provider optionsProvider;
    public final Provider sessionProvider;
    public final Provider settingsProvider;

    /**
     * The parameter order differs from the field order, and both differ from the
     * MeasurementContext argument order, so match providers by name when editing.
     */
    public ServiceFactory(LazyProvider lazySession, ValueProvider optionsValue, LazyProvider lazySettings, LazyProvider lazyClient, LazyProvider lazyNetwork, LazyProvider lazyController) {
        sessionProvider = lazySession;
        optionsProvider = optionsValue;
        settingsProvider = lazySettings;
        clientProvider = lazyClient;
        networkProvider = lazyNetwork;
        controllerProvider = lazyController;
    }

    @Override
    public final Object get() {
        Object localSession = sessionProvider.get();
        ProviderWrapper providerWrapper = new ProviderWrapper(optionsProvider);
        LazyProvider localOptions = new LazyProvider(providerWrapper);
        Object localSettings = settingsProvider.get();
        ProviderWrapper providerWrapper2 = new ProviderWrapper(clientProvider);
        LazyProvider localClient = new LazyProvider(providerWrapper2);
        Object localConnection = networkProvider.get();
        Object localController = controllerProvider.get();
        return new MeasurementContext((ClientSession) localSession, localOptions, (SettingsSource) localSettings, localClient, (NetworkMonitor) localConnection, (Controller) localController);
    }
}
