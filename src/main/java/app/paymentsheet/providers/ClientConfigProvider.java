/*
 * Yields a value chosen by kind, which only the constructors set. The no-argument form sets kind 0
 * and reads DisabledFlagProvider, which always gives false, so get returns C8.c_2.a_2.b. The form
 * that takes a source sets kind 1, treats the source's value as a Context, and wraps its package
 * name in a new o9.a_2 on each call.
 */
package app.paymentsheet.providers;

import android.content.Context;

public final class ClientConfigProvider implements Pa.f_2 {
    public final int kind;
    public final Qa.a_2 source;

    public ClientConfigProvider() {
        this.kind = 0;
        this.source = DisabledFlagProvider.DisabledFlagProviderHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        Qa.a_2 provider = this.source;
        switch (this.kind) {
            case 0:
                return ((Boolean) provider.get()).booleanValue() ? C8.c_2.a_2.a : C8.c_2.a_2.b;
            default: {
                Context context = (Context) provider.get();
                fb.j_2.f("context", context);
                String packageName = context.getPackageName();
                fb.j_2.e("getPackageName(...)", packageName);
                return new o9.a_2(packageName);
            }
        }
    }

    public ClientConfigProvider(Pa.c_2 source) {
        this.kind = 1;
        this.source = source;
    }
}
