/*
 * Reads the static V_2.b, passes it to E_2.l, and returns it, the same steps that
 * DefaultLoggerProvider takes.
 */
package app.paymentsheet.providers;

import Fb.E_2;

import qb.V_2;

import xb.b_2;

public final class FallbackLoggerProvider implements Pa.f_2 {
    @Override
    public final Object get() {
        b_2 value = V_2.b;
        E_2.l(value);
        return value;
    }

    public static final class FallbackLoggerProviderHolder {
        public static final FallbackLoggerProvider INSTANCE = new FallbackLoggerProvider();
    }
}
