/*
 * Assembles a new I8.d_2 on each get from five inputs: the application's package manager, its
 * PackageInfo or null, its package name, field y of the configuration through
 * PaymentConfigurationValueProvider, and a method reference bound to a new I8.q_2.
 */
package app.paymentsheet.providers;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoProvider implements Pa.f_2 {
    public final Qa.a_2<Application> application;
    public final Qa.a_2<w8.o_2> paymentConfiguration;

    public PackageInfoProvider(Pa.c_2 application, PaymentConfigurationProvider paymentConfigurationProvider) {
        this.application = application;
        this.paymentConfiguration = (Qa.a_2<w8.o_2>) (Qa.a_2) paymentConfigurationProvider;
    }

    @Override
    public final Object get() {
        Object packageInfo;
        Application application = this.application.get();
        fb.j_2.f("application", application);
        Qa.a_2<w8.o_2> provider = this.paymentConfiguration;
        fb.j_2.f("paymentConfiguration", provider);
        PackageManager packageManager = application.getPackageManager();
        String packageName = application.getPackageName();
        // A null package name becomes the empty string for the built object, but the lookup below
        // still uses the raw name from getPackageName.
        if (packageName == null) {
            packageName = "";
        }
        try {
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (Throwable th) {
            packageInfo = Ra.q_2.a(th);
        }
        // Any Throwable from the lookup goes through Ra.q_2.a, and a result of type Ra.p_2.a_2 is
        // replaced with null, so the cast below receives null.
        if (packageInfo instanceof Ra.p_2.a_2) {
            packageInfo = null;
        }
        return new I8.d_2(packageManager, (PackageInfo) packageInfo, packageName, new PaymentConfigurationValueProvider(provider), (Qa.a_2) new I8.q_2(application)::a);
    }
}
