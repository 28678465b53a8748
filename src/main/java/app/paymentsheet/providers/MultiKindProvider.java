/*
 * Produces one of three values chosen by kind, and casts source to the type that kind expects, so
 * a mismatched pair fails with ClassCastException. Kinds 0 and 1 wrap the given provider without
 * calling get on it here. Every other kind uses the module only for a null check and returns
 * T5.a_2.e().
 */
package app.paymentsheet.providers;

import Fb.E_2;

import H9.I_2;

import K.o0_2;

import Pa.b_2;

public final class MultiKindProvider implements Pa.f_2 {
    public final int kind;
    public final Object source;

    public MultiKindProvider(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        Object obj = this.source;
        switch (this.kind) {
            case 0: {
                Qa.a_2 provider = (Qa.a_2) obj;
                fb.j_2.f("paymentConfiguration", provider);
                return new o0_2(1, provider);
            }
            case 1: {
                Qa.a_2 provider = (Qa.a_2) obj;
                // getClass throws a NullPointerException here when the source is null, before
                // anything is built.
                provider.getClass();
                Ea.a_2 lazyRegistry = b_2.a(new I_2(provider, 1));
                fb.j_2.f("lazyRegistry", lazyRegistry);
                return new y9.b_2(lazyRegistry);
            }
            default: {
                U5.a_2 module = (U5.a_2) obj;
                module.getClass();
                T5.a_2 value = T5.a_2.e();
                E_2.k("Cannot return null from a non-@Nullable @Provides method", value);
                return value;
            }
        }
    }
}
