/*
 * Provider with two behaviours selected by kind. Kind 0 wraps the source's ClientSession in a
 * SessionManager; any other value reads the source as a ContextHolder and returns a new
 * PackageInfoHolder.
 */
package app.zip;

import android.content.Context;

import inject.PackageInfoHolder;
import inject.Provider;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Provider source;

    public ProviderFactory(Provider source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                Object localSession = source.get();
                ClientSession obj2 = (ClientSession) localSession;
                return new SessionManager(obj2);
            default:
                Context aContext = ((ContextHolder) source).getContext();
                PackageInfoHolder holder = new PackageInfoHolder();
                // The package name is looked up here but its value is not used.
                aContext.getPackageName();
                return holder;
        }
    }
}
