/*
 * Carries one logged event across the service boundary as tagged fields: name (2), parameters (3),
 * origin (4) and time in milliseconds (5). The service keeps these objects in each app's event
 * list and copies their name and time into TriggerEventParcel on request.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

/**
 * A logged event: its name, parameters, origin and time.
 */
public final class EventParcel extends ParcelableBase {
    public static final Parcelable.Creator<EventParcel> CREATOR = new Parcelable.Creator<EventParcel>() {
        @Override
        public EventParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateHeader(parcel);
            String name = null, origin = null;
            Bundle params = null;
            // Stays 0 when field 5 is absent, just as name, params and origin stay null.
            long timeMillis = 0;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header select the field; a repeated id keeps the last
                // value and unknown ids are skipped.
                switch ((char) header) {
                    case 2: name = ParcelReader.createString(parcel, header); break;
                    case 3: params = ParcelReader.createBundle(parcel, header); break;
                    case 4: origin = ParcelReader.createString(parcel, header); break;
                    case 5: timeMillis = ParcelReader.readLong(parcel, header); break;
                    default: ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new EventParcel(name, params, origin, timeMillis);
        }

        @Override
        public EventParcel[] newArray(int size) {
            return new EventParcel[size];
        }
    };

    public final String name;
    /**
     * Holds the Bundle reference as given; logEventForPackage hands this same Bundle to its copy.
     */
    public final Bundle params;
    public final String origin;
    public final long timeMillis;

    public EventParcel(String name, Bundle params, String origin, long timeMillis) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timeMillis = timeMillis;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The ids must match the cases in CREATOR; getEventPayload marshals exactly the bytes
        // written here.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeBundle(parcel, 3, params);
        ParcelWriter.writeString(parcel, 4, origin);
        ParcelWriter.writeLong(parcel, 5, timeMillis);
        ParcelWriter.finishObject(parcel, header);
    }
}
