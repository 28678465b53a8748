/*
 * Resolves whether data collection is on by default for one named instance, and keeps the settings
 * object passed in. The constructor opens a private SharedPreferences file named by a fixed prefix
 * plus name. It then picks the value in this order: a stored preference, then a boolean in the app
 * manifest meta-data, then true.
 */
package app.datacollection;

import F5.c_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

public final class DataCollectionState {
    public final c_2 settings;
    public final boolean dataCollectionDefaultEnabled;

    public DataCollectionState(Context applicationContext, String name, c_2 settings) {
        Context storageContext = r1.a_2.c_2.a(applicationContext);
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + name, 0);
        this.settings = settings;
        // Stays true when neither the preference file nor the manifest holds the key, and also
        // when the package lookup throws NameNotFoundException.
        boolean enabled = true;
        // A stored preference wins over the manifest meta-data default
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it metaData would be null
                    // and any manifest value would be ignored.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    BaseBundle bundle;
                    if (applicationInfo != null && (bundle = applicationInfo.metaData) != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        this.dataCollectionDefaultEnabled = enabled;
    }
}
