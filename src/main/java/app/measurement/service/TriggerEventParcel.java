/*
 * Carries an event's name and time in milliseconds across the service boundary as tagged fields 1
 * and 2; getTriggerEvents builds one for each logged event. CREATOR and writeToParcel use the same
 * ids, so a change to one needs the other.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

/**
 * An event that can trigger a conditional user property: its name and time.
 */
public final class TriggerEventParcel extends ParcelableBase {
    public static final Parcelable.Creator<TriggerEventParcel> CREATOR = new Parcelable.Creator<TriggerEventParcel>() {
        @Override
        public TriggerEventParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateHeader(parcel);
            String name = null;
            // Stays 0 if field 2 is absent, just as name stays null without field 1.
            long timeMillis = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header select the field; unknown ids are skipped and
                // repeated ones keep the last value.
                switch ((char) header) {
                    case 1: name = ParcelReader.createString(parcel, header); break;
                    case 2: timeMillis = ParcelReader.readLong(parcel, header); break;
                    default: ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new TriggerEventParcel(name, timeMillis);
        }

        @Override
        public TriggerEventParcel[] newArray(int size) {
            return new TriggerEventParcel[size];
        }
    };

    public final String name;
    public final long timeMillis;

    public TriggerEventParcel(String name, long timeMillis) {
        this.name = name;
        this.timeMillis = timeMillis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Like BundleParcel, and unlike the other parcels here, numbering starts at id 1.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 1, name);
        ParcelWriter.writeLong(parcel, 2, timeMillis);
        ParcelWriter.finishObject(parcel, header);
    }
}
