/*
 * Returns Boolean.FALSE from every get, and keeps one shared instance in the nested holder class.
 */
package app.paymentsheet.providers;

public final class BooleanFalseProvider implements Pa.f_2 {
    @Override
    public final Object get() {
        return Boolean.FALSE;
    }

    public static final class BooleanFalseProviderHolder {
        public static final BooleanFalseProvider INSTANCE = new BooleanFalseProvider();
    }
}
