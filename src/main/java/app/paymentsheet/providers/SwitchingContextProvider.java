/*
 * Returns a value chosen by caseIndex. Index 0 returns the source's value as an Application, and
 * any other index wraps the source's n9.p_2 in a new V8.a_2 on each call. The source's type must
 * match the index, or the cast fails.
 */
package app.paymentsheet.providers;

import android.app.Application;

public final class SwitchingContextProvider implements Pa.f_2 {
    public final int caseIndex;
    public final Qa.a_2 source;

    public SwitchingContextProvider(Qa.a_2 source, int i) {
        this.caseIndex = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        Qa.a_2 provider = this.source;
        switch (this.caseIndex) {
            case 0: {
                Application application = (Application) provider.get();
                fb.j_2.f("application", application);
                return application;
            }
            default: {
                n9.p_2 value = (n9.p_2) provider.get();
                return new V8.a_2(value);
            }
        }
    }
}
