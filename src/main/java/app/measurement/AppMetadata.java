/*
 * Collects the application context and app identity and config values, copying them at
 * construction from an optional config object. With a null config only the context and session
 * start time are set, and collection stays enabled.
 */
package app.measurement;

import android.content.Context;
import android.os.BaseBundle;

public final class AppMetadata {
    public boolean collectionEnabled;
    public final Context appContext;
    public String appInstanceId;
    public String gmpAppId;
    public long firstOpenTime;
    public String appName;
    public String appVersion;
    public Boolean dataCollectionDefault;
    public final Long sessionStartTime;
    public com.google.android.gms.internal.measurement.v0_2 remoteConfig;

    public AppMetadata(Context context, com.google.android.gms.internal.measurement.v0_2 remoteConfig, Long sessionStartTime) {
        // The true default applies whenever no config object is given.
        this.collectionEnabled = true;
        s3.l_2.i(context);
        // The application context is kept rather than the passed context, so the caller's own
        // context is not held.
        Context applicationContext = context.getApplicationContext();
        s3.l_2.i(applicationContext);
        this.appContext = applicationContext;
        this.sessionStartTime = sessionStartTime;
        if (remoteConfig != null) {
            this.remoteConfig = remoteConfig;
            this.appName = remoteConfig.D;
            this.appInstanceId = remoteConfig.C;
            this.gmpAppId = remoteConfig.B;
            this.collectionEnabled = remoteConfig.A;
            this.firstOpenTime = remoteConfig.z;
            this.appVersion = remoteConfig.F;
            BaseBundle bundle = remoteConfig.E;
            // Without a bundle the flag stays null; when the bundle lacks the key, getBoolean
            // returns the supplied default of true.
            if (bundle != null) {
                this.dataCollectionDefault = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
