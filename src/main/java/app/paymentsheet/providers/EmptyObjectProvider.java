/*
 * Returns the static field S9.s_2.a_2.a on each get, and keeps a single shared instance in the
 * nested holder class.
 */
package app.paymentsheet.providers;

public final class EmptyObjectProvider implements Pa.f_2 {
    public static final class EmptyObjectProviderHolder {
        public static final EmptyObjectProvider INSTANCE = new EmptyObjectProvider();
    }

    @Override
    public final Object get() {
        return S9.s_2.a_2.a;
    }
}
