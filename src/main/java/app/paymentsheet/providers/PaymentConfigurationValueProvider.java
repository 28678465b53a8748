/*
 * Calls the wrapped provider on every get and returns field y of the w8.o_2 it yields, so no value
 * is kept between calls; any exception from that provider passes through.
 */
package app.paymentsheet.providers;

public final class PaymentConfigurationValueProvider implements Qa.a_2 {
    public final Qa.a_2 paymentConfiguration;

    public PaymentConfigurationValueProvider(Qa.a_2 paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }

    @Override
    public final Object get() {
        Qa.a_2 provider = this.paymentConfiguration;
        fb.j_2.f("$paymentConfiguration", provider);
        return ((w8.o_2) provider.get()).y;
    }
}
