/*
 * Reads the static V_2.b, passes it to E_2.l, then returns it. FallbackLoggerProvider runs the
 * same steps on the same field.
 */
package app.paymentsheet.providers;

import Fb.E_2;

import qb.V_2;

import xb.b_2;

public final class DefaultLoggerProvider implements Pa.f_2 {
    @Override
    public final Object get() {
        b_2 value = V_2.b;
        E_2.l(value);
        return value;
    }

    public static final class DefaultLoggerProviderHolder {
        public static final DefaultLoggerProvider INSTANCE = new DefaultLoggerProvider();
    }
}
