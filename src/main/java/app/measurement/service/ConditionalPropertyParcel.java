/*
 * Carries a conditional user property across the service boundary as tagged fields 2 to 5: app id,
 * origin, name and value. CREATOR reads back what writeToParcel writes, so the ids in both must
 * stay the same.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

/**
 * A conditional user property of an app: its origin, name and value.
 */
public final class ConditionalPropertyParcel extends ParcelableBase {
    public static final Parcelable.Creator<ConditionalPropertyParcel> CREATOR = new Parcelable.Creator<ConditionalPropertyParcel>() {
        @Override
        public ConditionalPropertyParcel createFromParcel(Parcel parcel) {
            // Fields absent from the parcel stay null, and ids with no case are skipped, so the
            // reader tolerates extra fields.
            int end = ParcelReader.validateHeader(parcel);
            String appId = null, origin = null, name = null, value = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header pick the field; a repeated id keeps the last
                // value.
                switch ((char) header) {
                    case 2: appId = ParcelReader.createString(parcel, header); break;
                    case 3: origin = ParcelReader.createString(parcel, header); break;
                    case 4: name = ParcelReader.createString(parcel, header); break;
                    case 5: value = ParcelReader.createString(parcel, header); break;
                    default: ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new ConditionalPropertyParcel(appId, origin, name, value);
        }

        @Override
        public ConditionalPropertyParcel[] newArray(int size) {
            return new ConditionalPropertyParcel[size];
        }
    };

    /**
     * setConditionalProperty uses this to choose the app that stores the property; storeEvent uses
     * the metadata's app id instead.
     */
    public final String appId;
    public final String origin;
    /**
     * Key in the app's conditional property map, so a later property with the same name replaces
     * the earlier one; also tested against the caller's prefix.
     */
    public final String name;
    public final String value;

    public ConditionalPropertyParcel(String appId, String origin, String name, String value) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The ids here must match the cases in CREATOR; no field 1 is written or read.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, appId);
        ParcelWriter.writeString(parcel, 3, origin);
        ParcelWriter.writeString(parcel, 4, name);
        ParcelWriter.writeString(parcel, 5, value);
        ParcelWriter.finishObject(parcel, header);
    }
}
