/*
 * Immutable Parcelable holding app, session and build metadata that travels with calls to the
 * remote measurement service. Two constructors fill it, and writeToParcel writes each field under
 * its own numeric id, bracketed by a start call whose result is handed to a closing call. Strings
 * and the tag list go through f0_2 helpers, while fixed-width values are written as a tagged
 * header followed by a raw writeLong or writeInt. The CREATOR field builds instances back from a
 * Parcel.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.internal.measurement.f0_2;

import java.util.ArrayList;
import java.util.List;

public final class AppMetadataParcel extends t3.a_2 {
    public final String appId;
    public final String appVersion;
    public final String appName;
    public final String gmpAppId;
    public final long sessionTimestamp;
    public final String remoteConfigVersion;
    @Deprecated
    public final long deprecatedTimestamp;
    public final long lastTimestamp;
    public final int sessionCount;
    public final String osVersion;
    public final long uptime;
    public final int sdkVersion;
    public final boolean optedOut;
    public final String unusedField;
    public final String installSource;
    public final String appInstanceId;
    public final long firstOpenTimestamp;
    public final Boolean dataCollectionOverride;
    public final long userId;
    public final String buildVariant;
    public final boolean consentGranted;
    public final String extraInfo;
    public final String buildId;
    public final List<String> tags;
    public final int buildLevel;
    public final boolean adsEnabled;
    public final String locale;
    public final long buildTimestamp;
    public final String deviceModel;
    public final boolean analyticsEnabled;
    public final long eventTimestamp;
    public final boolean debugMode;
    /**
     * Parcelable requires this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AppMetadataParcel> CREATOR = new AppMetadataParcelCreator();

    /**
     * This constructor passes appId to s3.l_2.e first, turns an empty gmpAppId into null, and
     * fixes deprecatedTimestamp at 0 and unusedField at null. Its parameter order differs from the
     * other constructor; for example, firstOpenTimestamp is the fourth argument here but the tenth
     * there, so position-based edits must be checked against both.
     */
    public AppMetadataParcel(String appId, String gmpAppId, String appInstanceId, long firstOpenTimestamp, String appVersion, long userId, long sessionTimestamp, String appName, boolean analyticsEnabled, boolean adsEnabled, String remoteConfigVersion, long lastTimestamp, int sessionCount, boolean consentGranted, boolean debugMode, String installSource, Boolean dataCollectionOverride, long eventTimestamp, List<String> tags, String osVersion, String deviceModel, String locale, boolean optedOut, long uptime, int sdkVersion, String extraInfo, int buildLevel, long buildTimestamp, String buildId, String buildVariant) {
        s3.l_2.e(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for both null and "", so either input is stored as null.
        this.gmpAppId = TextUtils.isEmpty(gmpAppId) ? null : gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appVersion = appVersion;
        this.userId = userId;
        this.sessionTimestamp = sessionTimestamp;
        this.appName = appName;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.remoteConfigVersion = remoteConfigVersion;
        this.deprecatedTimestamp = 0L;
        this.lastTimestamp = lastTimestamp;
        this.sessionCount = sessionCount;
        this.consentGranted = consentGranted;
        this.debugMode = debugMode;
        this.installSource = installSource;
        this.dataCollectionOverride = dataCollectionOverride;
        this.eventTimestamp = eventTimestamp;
        // The caller's list is stored without copying, so later changes the caller makes to it
        // show up in this object.
        this.tags = tags;
        this.unusedField = null;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.locale = locale;
        this.optedOut = optedOut;
        this.uptime = uptime;
        this.sdkVersion = sdkVersion;
        this.extraInfo = extraInfo;
        this.buildLevel = buildLevel;
        this.buildTimestamp = buildTimestamp;
        this.buildId = buildId;
        this.buildVariant = buildVariant;
    }

    /**
     * This constructor takes every field as given, including deprecatedTimestamp and unusedField,
     * and does no normalizing of empty strings.
     */
    public AppMetadataParcel(String appId, String gmpAppId, String appInstanceId, String appVersion, long userId, long sessionTimestamp, String appName, boolean analyticsEnabled, boolean adsEnabled, long firstOpenTimestamp, String remoteConfigVersion, long deprecatedTimestamp, long lastTimestamp, int sessionCount, boolean consentGranted, boolean debugMode, String installSource, Boolean dataCollectionOverride, long eventTimestamp, ArrayList<String> tags, String unusedField, String osVersion, String deviceModel, String locale, boolean optedOut, long uptime, int sdkVersion, String extraInfo, int buildLevel, long buildTimestamp, String buildId, String buildVariant) {
        this.appId = appId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appVersion = appVersion;
        this.userId = userId;
        this.sessionTimestamp = sessionTimestamp;
        this.appName = appName;
        this.analyticsEnabled = analyticsEnabled;
        this.adsEnabled = adsEnabled;
        this.remoteConfigVersion = remoteConfigVersion;
        this.deprecatedTimestamp = deprecatedTimestamp;
        this.lastTimestamp = lastTimestamp;
        this.sessionCount = sessionCount;
        this.consentGranted = consentGranted;
        this.debugMode = debugMode;
        this.installSource = installSource;
        this.dataCollectionOverride = dataCollectionOverride;
        this.eventTimestamp = eventTimestamp;
        this.tags = tags;
        this.unusedField = unusedField;
        this.osVersion = osVersion;
        this.deviceModel = deviceModel;
        this.locale = locale;
        this.optedOut = optedOut;
        this.uptime = uptime;
        this.sdkVersion = sdkVersion;
        this.extraInfo = extraInfo;
        this.buildLevel = buildLevel;
        this.buildTimestamp = buildTimestamp;
        this.buildId = buildId;
        this.buildVariant = buildVariant;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned start value must reach f0_2.D at the end of the method, so every write
        // belongs between those two calls.
        int start = f0_2.C(parcel, 20293);
        f0_2.x(parcel, 2, this.appId);
        f0_2.x(parcel, 3, this.gmpAppId);
        f0_2.x(parcel, 4, this.appInstanceId);
        f0_2.x(parcel, 5, this.appVersion);
        // The third argument matches the bytes written next: 8 before each writeLong, 4 before
        // each writeInt.
        f0_2.E(parcel, 6, 8);
        parcel.writeLong(this.userId);
        f0_2.E(parcel, 7, 8);
        parcel.writeLong(this.sessionTimestamp);
        f0_2.x(parcel, 8, this.appName);
        f0_2.E(parcel, 9, 4);
        // Booleans travel as an int of 1 or 0.
        parcel.writeInt(this.analyticsEnabled ? 1 : 0);
        f0_2.E(parcel, 10, 4);
        parcel.writeInt(this.adsEnabled ? 1 : 0);
        f0_2.E(parcel, 11, 8);
        parcel.writeLong(this.firstOpenTimestamp);
        f0_2.x(parcel, 12, this.remoteConfigVersion);
        f0_2.E(parcel, 13, 8);
        parcel.writeLong(this.deprecatedTimestamp);
        f0_2.E(parcel, 14, 8);
        parcel.writeLong(this.lastTimestamp);
        f0_2.E(parcel, 15, 4);
        parcel.writeInt(this.sessionCount);
        f0_2.E(parcel, 16, 4);
        parcel.writeInt(this.consentGranted ? 1 : 0);
        // Id 17 is skipped; the sequence goes from 16 straight to 18, and ids 20 and 33 are also
        // not written.
        f0_2.E(parcel, 18, 4);
        parcel.writeInt(this.debugMode ? 1 : 0);
        f0_2.x(parcel, 19, this.installSource);
        Boolean bool = this.dataCollectionOverride;
        // A null override writes no entry at all, unlike the string fields, which are handed to
        // f0_2.x whether or not they are null.
        if (bool != null) {
            f0_2.E(parcel, 21, 4);
            parcel.writeInt(bool.booleanValue() ? 1 : 0);
        }
        f0_2.E(parcel, 22, 8);
        parcel.writeLong(this.eventTimestamp);
        // Tags are the only list field and go through their own helper.
        f0_2.z(parcel, 23, this.tags);
        f0_2.x(parcel, 24, this.unusedField);
        f0_2.x(parcel, 25, this.osVersion);
        f0_2.x(parcel, 26, this.deviceModel);
        f0_2.x(parcel, 27, this.locale);
        f0_2.E(parcel, 28, 4);
        parcel.writeInt(this.optedOut ? 1 : 0);
        f0_2.E(parcel, 29, 8);
        parcel.writeLong(this.uptime);
        f0_2.E(parcel, 30, 4);
        parcel.writeInt(this.sdkVersion);
        f0_2.x(parcel, 31, this.extraInfo);
        f0_2.E(parcel, 32, 4);
        parcel.writeInt(this.buildLevel);
        // Id 34 follows 32 here, because 33 is not used.
        f0_2.E(parcel, 34, 8);
        parcel.writeLong(this.buildTimestamp);
        f0_2.x(parcel, 35, this.buildId);
        f0_2.x(parcel, 36, this.buildVariant);
        // Closes the block opened at the top, using the saved start value.
        f0_2.D(parcel, start);
    }
}
