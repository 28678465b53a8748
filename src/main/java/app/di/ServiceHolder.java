/*
 * Pairs two objects in first and second, filled by one of three constructors. Both fields are
 * typed Object, so callers must cast them.
 */
package app.di;

public final class ServiceHolder {
    public final Object first;
    public final Object second;

    public ServiceHolder() {
        this.first = new d5.b_2(7);
        this.second = new Q0.b_2<>();
    }

    public ServiceHolder(ca.h_2 delegate, ba.a_2 source) {
        // The source is wrapped before being stored, while the delegate is kept as given.
        ca.g_2 wrapped = new ca.g_2(source);
        this.first = delegate;
        this.second = wrapped;
    }

    public ServiceHolder(AppComponent appComponent, OrganisationRepositoryImpl organisationRepositoryImpl) {
        this.first = appComponent;
        this.second = organisationRepositoryImpl;
    }
}
