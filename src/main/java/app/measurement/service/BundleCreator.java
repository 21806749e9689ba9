/*
 * Rebuilds a BundleParcel from a parcel by walking the fields inside the object header, building
 * the Bundle from field 1 and skipping every other field.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class BundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of a field header hold the field id
            if (((char) header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                // If field 1 appears more than once the last one wins, and if it never appears the
                // BundleParcel wraps null.
                bundle = ParcelReader.createBundle(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the object's end offset.
        ParcelReader.ensureAtEnd(parcel, end);
        return new BundleParcel(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new BundleParcel[size];
    }
}
