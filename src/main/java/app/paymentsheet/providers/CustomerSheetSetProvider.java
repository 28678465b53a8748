/*
 * Returns the result of E_2.p for the string "CustomerSheet", cast to Set; the cast fails at run
 * time if that result is not a Set.
 */
package app.paymentsheet.providers;

import L3.E_2;

import java.util.Set;

public final class CustomerSheetSetProvider implements Pa.f_2 {
    public static final class CustomerSheetSetProviderHolder {
        public static final CustomerSheetSetProvider INSTANCE = new CustomerSheetSetProvider();
    }

    @Override
    public final Object get() {
        return (Set) E_2.p("CustomerSheet");
    }
}
