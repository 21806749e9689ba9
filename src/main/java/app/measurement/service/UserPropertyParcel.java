/*
 * Carries a user property across the service boundary as tagged fields name (2), value (3) and
 * origin (4), which CREATOR reads back under the same ids. The service builds these from stored
 * UserPropertyRecord entries when it answers property queries.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

/**
 * A user property: its name, value (null to remove it) and origin.
 */
public final class UserPropertyParcel extends ParcelableBase {
    public static final Parcelable.Creator<UserPropertyParcel> CREATOR = new Parcelable.Creator<UserPropertyParcel>() {
        @Override
        public UserPropertyParcel createFromParcel(Parcel parcel) {
            int end = ParcelReader.validateHeader(parcel);
            // Absent fields stay null, so a parcel without field 3 gives a null value.
            String name = null, value = null, origin = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // The low 16 bits of the header select the field; unknown ids are skipped and a
                // repeated id keeps the last value.
                switch ((char) header) {
                    case 2: name = ParcelReader.createString(parcel, header); break;
                    case 3: value = ParcelReader.createString(parcel, header); break;
                    case 4: origin = ParcelReader.createString(parcel, header); break;
                    default: ParcelReader.skipField(parcel, header);
                }
            }
            ParcelReader.ensureAtEnd(parcel, end);
            return new UserPropertyParcel(name, value, origin);
        }

        @Override
        public UserPropertyParcel[] newArray(int size) {
            return new UserPropertyParcel[size];
        }
    };

    public final String name;
    public final String value;
    public final String origin;

    public UserPropertyParcel(String name, String value, String origin) {
        this.name = name;
        this.value = value;
        this.origin = origin;
    }

    /**
     * Copies the record's name, value and origin one by one; getUserPropertiesWithOrigin uses this
     * for each match it returns.
     */
    public UserPropertyParcel(UserPropertyRecord record) {
        this(record.name, record.value, record.origin);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The ids must match the cases in CREATOR; no field 1 is written.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 2, name);
        ParcelWriter.writeString(parcel, 3, value);
        ParcelWriter.writeString(parcel, 4, origin);
        ParcelWriter.finishObject(parcel, header);
    }
}
