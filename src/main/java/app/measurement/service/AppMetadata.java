/*
 * Holds one app's identifiers, version, consent flags, timestamps and session settings so they can
 * cross a binder call as a Parcelable. The first constructor is for callers building new metadata:
 * it requires a non-empty appId, turns an empty appInstanceId into null, and sets
 * firebaseIdentifier to null and lastResetTime to 0. The second constructor assigns every field as
 * given. writeToParcel emits each field under a numeric id between an object header and its finish
 * call, and CREATOR is the matching Parcelable.Creator.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

import checks.Checks;
import parcels.ParcelReader;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

/**
 * Every field is final, so no reference can be reassigned after construction, though the
 * userPropertyNames list is stored as passed, without a copy.
 */
public final class AppMetadata extends ParcelableBase {
    /**
     * Parcelable requires this public static CREATOR field to rebuild instances from a parcel;
     * here it is an AppMetadataCreator.
     */
    public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();
    public final String appId;
    public final String appInstanceId;
    public final String appVersion;
    public final String appName;
    public final String gmpAppId;
    public final String timeZone;
    public final String consentString;
    public final String firebaseIdentifier;
    public final String deepLink;
    public final String referrerUrl;
    public final String campaignName;
    public final String experimentId;
    public final String deviceModel;
    public final String deviceId;
    public final List<String> userPropertyNames;
    public final int sdkVersion;
    public final int configVersion;
    public final int trafficSource;
    public final boolean measurementEnabled;
    public final boolean deferredAnalytics;
    public final boolean trackingEnabled;
    public final boolean adStorageConsent;
    public final boolean analyticsCollectionEnabled;
    public final long lastLoginTime;
    public final long installTimestamp;
    public final long firstOpenTimestamp;
    public final long sessionStartTime;
    public final long sessionDuration;
    /**
     * Boxed so it can be null, which writeToParcel encodes by leaving field 21 out of the parcel
     * altogether.
     */
    public final Boolean optOutState;
    public final long lastEventTime;
    public final long sessionNumber;

    /**
     * Still written as field 13; the first constructor always sets it to 0, and only the second
     * accepts a value.
     */
    @Deprecated
    public final long lastResetTime;

    /**
     * Parameters are positional and many share a type, and their order differs from the second
     * constructor's: lastLoginTime is the fourth argument here but the tenth there, so swapped
     * arguments still compile.
     */
    public AppMetadata(String appId, String appInstanceId, String gmpAppId, long lastLoginTime, String appVersion, long installTimestamp, long firstOpenTimestamp, String appName, boolean measurementEnabled, boolean deferredAnalytics, String timeZone, long sessionStartTime, int sdkVersion, boolean trackingEnabled, boolean adStorageConsent, String consentString, Boolean optOutState, long sessionDuration, List<String> userPropertyNames, String deepLink, String referrerUrl, String campaignName, boolean analyticsCollectionEnabled, long lastEventTime, int configVersion, String experimentId, int trafficSource, long sessionNumber, String deviceModel, String deviceId) {
        // appId must be non-empty here; the second constructor has no such check.
        Checks.requireNotEmpty(appId);
        this.appId = appId;
        // TextUtils.isEmpty is true for both null and "", so either one is stored as null and
        // later code sees a single form for an absent id.
        this.appInstanceId = TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
        this.gmpAppId = gmpAppId;
        this.lastLoginTime = lastLoginTime;
        this.appVersion = appVersion;
        this.installTimestamp = installTimestamp;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appName = appName;
        this.measurementEnabled = measurementEnabled;
        this.deferredAnalytics = deferredAnalytics;
        this.timeZone = timeZone;
        this.lastResetTime = 0;
        this.sessionStartTime = sessionStartTime;
        this.sdkVersion = sdkVersion;
        this.trackingEnabled = trackingEnabled;
        this.adStorageConsent = adStorageConsent;
        this.consentString = consentString;
        this.optOutState = optOutState;
        this.sessionDuration = sessionDuration;
        this.userPropertyNames = userPropertyNames;
        // This constructor has no firebaseIdentifier parameter, so field 24 is always written as
        // null for objects built here.
        this.firebaseIdentifier = null;
        this.deepLink = deepLink;
        this.referrerUrl = referrerUrl;
        this.campaignName = campaignName;
        this.analyticsCollectionEnabled = analyticsCollectionEnabled;
        this.lastEventTime = lastEventTime;
        this.configVersion = configVersion;
        this.experimentId = experimentId;
        this.trafficSource = trafficSource;
        this.sessionNumber = sessionNumber;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
    }

    /**
     * Each value is tagged with a numeric id, and a reader matches fields by these ids and skips
     * ones it does not know, so an id must not be renumbered or reused for another field.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns a value that finishObject takes at the end to complete the object;
        // every field write must happen between those two calls.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, this.appId);
        ParcelWriter.writeString(parcel, 3, this.appInstanceId);
        ParcelWriter.writeString(parcel, 4, this.gmpAppId);
        ParcelWriter.writeString(parcel, 5, this.appVersion);
        ParcelWriter.writeLong(parcel, 6, this.installTimestamp);
        ParcelWriter.writeLong(parcel, 7, this.firstOpenTimestamp);
        ParcelWriter.writeString(parcel, 8, this.appName);
        ParcelWriter.writeBoolean(parcel, 9, this.measurementEnabled);
        ParcelWriter.writeBoolean(parcel, 10, this.deferredAnalytics);
        ParcelWriter.writeLong(parcel, 11, this.lastLoginTime);
        ParcelWriter.writeString(parcel, 12, this.timeZone);
        ParcelWriter.writeLong(parcel, 13, this.lastResetTime);
        ParcelWriter.writeLong(parcel, 14, this.sessionStartTime);
        ParcelWriter.writeInt(parcel, 15, this.sdkVersion);
        ParcelWriter.writeBoolean(parcel, 16, this.trackingEnabled);
        // Ids are not contiguous: 17, 20 and 33 are never written by this method.
        ParcelWriter.writeBoolean(parcel, 18, this.adStorageConsent);
        ParcelWriter.writeString(parcel, 19, this.consentString);
        // A null optOutState writes nothing, so the reader finds the field absent rather than
        // false; a non-null one writes the header and then 1 for true or 0 for false.
        if (this.optOutState != null) {
            // header of field 21 with a four-byte payload
            parcel.writeInt(262165);
            parcel.writeInt(this.optOutState ? 1 : 0);
        }
        ParcelWriter.writeLong(parcel, 22, this.sessionDuration);
        ParcelWriter.writeStringList(parcel, 23, this.userPropertyNames);
        ParcelWriter.writeString(parcel, 24, this.firebaseIdentifier);
        ParcelWriter.writeString(parcel, 25, this.deepLink);
        ParcelWriter.writeString(parcel, 26, this.referrerUrl);
        ParcelWriter.writeString(parcel, 27, this.campaignName);
        ParcelWriter.writeBoolean(parcel, 28, this.analyticsCollectionEnabled);
        ParcelWriter.writeLong(parcel, 29, this.lastEventTime);
        ParcelWriter.writeInt(parcel, 30, this.configVersion);
        ParcelWriter.writeString(parcel, 31, this.experimentId);
        ParcelWriter.writeInt(parcel, 32, this.trafficSource);
        ParcelWriter.writeLong(parcel, 34, this.sessionNumber);
        ParcelWriter.writeString(parcel, 35, this.deviceModel);
        ParcelWriter.writeString(parcel, 36, this.deviceId);
        ParcelWriter.finishObject(parcel, header);
    }

    /**
     * Assigns every argument directly, with no appId check and no empty-to-null step, and it is
     * the only constructor that accepts firebaseIdentifier and lastResetTime, the two fields the
     * first constructor sets itself.
     */
    public AppMetadata(String appId, String appInstanceId, String gmpAppId, String appVersion, long installTimestamp, long firstOpenTimestamp, String appName, boolean measurementEnabled, boolean deferredAnalytics, long lastLoginTime, String timeZone, long lastResetTime, long sessionStartTime, int sdkVersion, boolean trackingEnabled, boolean adStorageConsent, String consentString, Boolean optOutState, long sessionDuration, List<String> userPropertyNames, String firebaseIdentifier, String deepLink, String referrerUrl, String campaignName, boolean analyticsCollectionEnabled, long lastEventTime, int configVersion, String experimentId, int trafficSource, long sessionNumber, String deviceModel, String deviceId) {
        this.appId = appId;
        this.appInstanceId = appInstanceId;
        this.gmpAppId = gmpAppId;
        this.lastLoginTime = lastLoginTime;
        this.appVersion = appVersion;
        this.installTimestamp = installTimestamp;
        this.firstOpenTimestamp = firstOpenTimestamp;
        this.appName = appName;
        this.measurementEnabled = measurementEnabled;
        this.deferredAnalytics = deferredAnalytics;
        this.timeZone = timeZone;
        this.lastResetTime = lastResetTime;
        this.sessionStartTime = sessionStartTime;
        this.sdkVersion = sdkVersion;
        this.trackingEnabled = trackingEnabled;
        this.adStorageConsent = adStorageConsent;
        this.consentString = consentString;
        this.optOutState = optOutState;
        this.sessionDuration = sessionDuration;
        this.userPropertyNames = userPropertyNames;
        this.firebaseIdentifier = firebaseIdentifier;
        this.deepLink = deepLink;
        this.referrerUrl = referrerUrl;
        this.campaignName = campaignName;
        this.analyticsCollectionEnabled = analyticsCollectionEnabled;
        this.lastEventTime = lastEventTime;
        this.configVersion = configVersion;
        this.experimentId = experimentId;
        this.trafficSource = trafficSource;
        this.sessionNumber = sessionNumber;
        this.deviceModel = deviceModel;
        this.deviceId = deviceId;
    }
}
