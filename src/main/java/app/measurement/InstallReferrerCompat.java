/*
 * Checks whether the installed Play Store package has a version code at or above a fixed
 * threshold, using the host's measurement context captured at construction. A missing package
 * manager or any lookup error is logged at debug level and yields false.
 */
package app.measurement;

public final class InstallReferrerCompat {
    public final MeasurementContext measurementService;

    public InstallReferrerCompat(MeasurementHost host) {
        this.measurementService = host.measurementContext;
    }

    public final boolean isPlayStoreVersionSupported() {
        int i;
        MeasurementContext measurement = this.measurementService;
        try {
            y3.b_2 packageManager = y3.c_2.a(measurement.context);
            // A null package manager counts as unsupported rather than as an error.
            if (packageManager == null) {
                Logger logger = measurement.logger;
                MeasurementContext.checkInitialized(logger);
                logger.debug.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            i = packageManager.b("com.android.vending", 128).versionCode;
        } catch (Exception e) {
            Logger logger2 = measurement.logger;
            MeasurementContext.checkInitialized(logger2);
            logger2.debug.log("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
        return i >= 80837300;
    }
}
