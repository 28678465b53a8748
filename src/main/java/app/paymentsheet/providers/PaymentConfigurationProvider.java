/*
 * Returns the process-wide w8.o_2.A. When A is still null, it rebuilds the configuration from
 * saved preferences and caches it. It throws IllegalStateException when nothing has been saved.
 */
package app.paymentsheet.providers;

import android.app.Application;
import android.content.SharedPreferences;

public final class PaymentConfigurationProvider implements Pa.f_2 {
    public final Qa.a_2<Application> application;

    public PaymentConfigurationProvider(Pa.c_2 application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        w8.o_2 configuration;
        Application application = this.application.get();
        fb.j_2.f("application", application);
        w8.o_2 instance = w8.o_2.A;
        if (instance != null) {
            return instance;
        }
        // Fall back to the values persisted by an earlier initialization
        SharedPreferences sharedPreferences = new w8.o_2.b_2(application).a;
        // Without a saved publishable key there is no configuration; the account id is optional
        // and may be null.
        String string = sharedPreferences.getString("key_publishable_key", null);
        if (string != null) {
            configuration = new w8.o_2(string, sharedPreferences.getString("key_account_id", null));
        } else {
            configuration = null;
        }
        if (configuration != null) {
            // Cached so that later calls return at the first check without reading the preferences
            // again.
            w8.o_2.A = configuration;
            return configuration;
        }
        // Thrown on every call until A is set or a publishable key is saved.
        throw new IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().");
    }
}
