/*
 * Returns the static field b_2.a on every get, and keeps one shared instance in the nested holder
 * class.
 */
package app.paymentsheet.providers;

import z9.b_2;

public final class ConstantProvider implements Pa.f_2 {
    @Override
    public final Object get() {
        return b_2.a;
    }

    public static final class ConstantProviderHolder {
        public static final ConstantProvider INSTANCE = new ConstantProvider();
    }
}
