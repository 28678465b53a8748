/*
 * Returns a new B8.n_2 built from 2 and the configuration provider itself. The configuration is
 * not read here, so an uninitialized one does not fail at this point.
 */
package app.paymentsheet.providers;

public final class PaymentSheetConfigProvider implements Pa.f_2 {
    public final Qa.a_2<w8.o_2> paymentConfiguration;

    public PaymentSheetConfigProvider(PaymentConfigurationProvider paymentConfigurationProvider) {
        this.paymentConfiguration = (Qa.a_2<w8.o_2>) (Qa.a_2) paymentConfigurationProvider;
    }

    @Override
    public final Object get() {
        Qa.a_2<w8.o_2> provider = this.paymentConfiguration;
        fb.j_2.f("paymentConfiguration", provider);
        return new B8.n_2(2, provider);
    }
}
