/*
 * Returns a value chosen by kind, with source cast to fit it. Kind 0 gets an Application from a
 * provider and returns its Resources. Any other kind returns field a of a U5.a_2 module after
 * passing it to E_2.k.
 */
package app.paymentsheet.providers;

import Fb.E_2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public final class SwitchingResourcesProvider implements Pa.f_2 {
    public final int kind;
    public final Object source;

    public SwitchingResourcesProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        Object obj = this.source;
        switch (this.kind) {
            case 0: {
                Context context = (Application) ((Qa.a_2) obj).get();
                fb.j_2.f("application", context);
                Resources resources = context.getResources();
                fb.j_2.e("getResources(...)", resources);
                return resources;
            }
            default: {
                // The module is read directly rather than through a provider, so whatever field a
                // holds at call time is returned.
                d5.e_2 value = ((U5.a_2) obj).a;
                E_2.k("Cannot return null from a non-@Nullable @Provides method", value);
                return value;
            }
        }
    }
}
