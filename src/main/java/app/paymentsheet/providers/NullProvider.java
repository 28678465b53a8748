/*
 * Always returns null from get, and the nested holder supplies one shared instance.
 */
package app.paymentsheet.providers;

public final class NullProvider implements Pa.f_2 {
    public static final class NullProviderHolder {
        public static final NullProvider INSTANCE = new NullProvider();
    }

    @Override
    public final Object get() {
        return null;
    }
}
