/*
 * Always returns Boolean.FALSE. Its shared holder instance is the default source that makes
 * ClientConfigProvider's kind 0 take the false branch.
 */
package app.paymentsheet.providers;

public final class DisabledFlagProvider implements Pa.f_2 {
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }

    public static final class DisabledFlagProviderHolder {
        public static final DisabledFlagProvider INSTANCE = new DisabledFlagProvider();
    }
}
