/*
 * Returns a new d0_2 made from 6 and the configuration provider. Like PaymentSheetConfigProvider,
 * it passes the provider on without calling get and builds a fresh object on each call.
 */
package app.paymentsheet.providers;

import A7.d0_2;

public final class PaymentSheetProvider implements Pa.f_2 {
    public final Qa.a_2<w8.o_2> paymentConfiguration;

    public PaymentSheetProvider(PaymentConfigurationProvider paymentConfigurationProvider) {
        this.paymentConfiguration = (Qa.a_2<w8.o_2>) (Qa.a_2) paymentConfigurationProvider;
    }

    @Override
    public final Object get() {
        Qa.a_2<w8.o_2> provider = this.paymentConfiguration;
        fb.j_2.f("paymentConfiguration", provider);
        return new d0_2(6, provider);
    }
}
