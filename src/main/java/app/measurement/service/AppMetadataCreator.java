/*
 * Rebuilds an AppMetadata from a parcel written as tagged fields. The low 16 bits of each field
 * header name the field, the matching ParcelReader call reads its value, and the loop runs until
 * the position reaches the end that the object header gave. The collected locals then go into one
 * constructor call whose argument order follows the field ids 2 through 36.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcels.ParcelReader;

/**
 * Reads every field AppMetadata writes into its second constructor. Unknown ids are skipped and
 * absent fields keep their defaults.
 */
public final class AppMetadataCreator implements Parcelable.Creator<AppMetadata> {
    @Override
    public AppMetadata createFromParcel(Parcel parcel) {
        // The returned end position bounds the field loop below and is passed to the check after
        // it.
        int end = ParcelReader.validateHeader(parcel);
        // Each local keeps its default (null, 0 or false) when its field is absent, so a parcel
        // lacking some fields still yields an AppMetadata.
        String appId = null, appInstanceId = null, gmpAppId = null, appVersion = null, appName = null;
        String timeZone = null, consentString = null, firebaseIdentifier = null, deepLink = null;
        String referrerUrl = null, campaignName = null, experimentId = null, deviceModel = null;
        String deviceId = null;
        List<String> userPropertyNames = null;
        int sdkVersion = 0, configVersion = 0, trafficSource = 0;
        boolean measurementEnabled = false, deferredAnalytics = false, trackingEnabled = false;
        boolean adStorageConsent = false, analyticsCollectionEnabled = false;
        long lastLoginTime = 0, installTimestamp = 0, firstOpenTimestamp = 0, sessionStartTime = 0;
        long sessionDuration = 0, lastEventTime = 0, sessionNumber = 0, lastResetTime = 0;
        // A Boolean object rather than a boolean, so an absent field stays null and can be told
        // apart from an explicit false.
        Boolean optOutState = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, the field id, while each reader
            // still gets the full header; a field id seen twice leaves the later value.
            switch ((char) header) {
                case 2: appId = ParcelReader.createString(parcel, header); break;
                case 3: appInstanceId = ParcelReader.createString(parcel, header); break;
                case 4: gmpAppId = ParcelReader.createString(parcel, header); break;
                case 5: appVersion = ParcelReader.createString(parcel, header); break;
                case 6: installTimestamp = ParcelReader.readLong(parcel, header); break;
                case 7: firstOpenTimestamp = ParcelReader.readLong(parcel, header); break;
                case 8: appName = ParcelReader.createString(parcel, header); break;
                case 9: measurementEnabled = ParcelReader.readBoolean(parcel, header); break;
                case 10: deferredAnalytics = ParcelReader.readBoolean(parcel, header); break;
                case 11: lastLoginTime = ParcelReader.readLong(parcel, header); break;
                case 12: timeZone = ParcelReader.createString(parcel, header); break;
                case 13: lastResetTime = ParcelReader.readLong(parcel, header); break;
                case 14: sessionStartTime = ParcelReader.readLong(parcel, header); break;
                case 15: sdkVersion = ParcelReader.readInt(parcel, header); break;
                case 16: trackingEnabled = ParcelReader.readBoolean(parcel, header); break;
                case 18: adStorageConsent = ParcelReader.readBoolean(parcel, header); break;
                case 19: consentString = ParcelReader.createString(parcel, header); break;
                case 21: optOutState = ParcelReader.readBooleanObject(parcel, header); break;
                case 22: sessionDuration = ParcelReader.readLong(parcel, header); break;
                // Stays null, not an empty list, when field 23 is absent.
                case 23: userPropertyNames = ParcelReader.createStringList(parcel, header); break;
                case 24: firebaseIdentifier = ParcelReader.createString(parcel, header); break;
                case 25: deepLink = ParcelReader.createString(parcel, header); break;
                case 26: referrerUrl = ParcelReader.createString(parcel, header); break;
                case 27: campaignName = ParcelReader.createString(parcel, header); break;
                case 28: analyticsCollectionEnabled = ParcelReader.readBoolean(parcel, header); break;
                case 29: lastEventTime = ParcelReader.readLong(parcel, header); break;
                case 30: configVersion = ParcelReader.readInt(parcel, header); break;
                case 31: experimentId = ParcelReader.createString(parcel, header); break;
                case 32: trafficSource = ParcelReader.readInt(parcel, header); break;
                case 34: sessionNumber = ParcelReader.readLong(parcel, header); break;
                case 35: deviceModel = ParcelReader.createString(parcel, header); break;
                case 36: deviceId = ParcelReader.createString(parcel, header); break;
                // skipField gets the whole header and moves past the field without storing it; ids
                // 17, 20, 33 and any id above 36 end up here.
                default: ParcelReader.skipField(parcel, header);
            }
        }
        // Given the same end the loop stopped at, once all fields have been read.
        ParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field-id order, so a new field needs a local, a case above and an
        // argument in its place here, or skipField drops it on read.
        return new AppMetadata(appId, appInstanceId, gmpAppId, appVersion, installTimestamp,
                firstOpenTimestamp, appName, measurementEnabled, deferredAnalytics, lastLoginTime,
                timeZone, lastResetTime, sessionStartTime, sdkVersion, trackingEnabled,
                adStorageConsent, consentString, optOutState, sessionDuration, userPropertyNames,
                firebaseIdentifier, deepLink, referrerUrl, campaignName, analyticsCollectionEnabled,
                lastEventTime, configVersion, experimentId, trafficSource, sessionNumber, deviceModel,
                deviceId);
    }

    /**
     * Parcelable.Creator needs this for arrays of this type; every slot starts null.
     */
    @Override
    public AppMetadata[] newArray(int size) {
        return new AppMetadata[size];
    }
}
