/*
 * Wraps a Bundle so it can cross the service boundary as a tagged-field object under field id 1;
 * getAppInstanceMetadata returns one.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;
import parcels.ParcelableBase;
import serialization.ParcelWriter;

/**
 * A Bundle sent as field 1 of its own object.
 */
public final class BundleParcel extends ParcelableBase {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<BundleParcel> CREATOR = new BundleCreator();

    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The value beginObject returns goes to finishObject, and every field is written between
        // the two calls.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeBundle(parcel, 1, bundle);
        ParcelWriter.finishObject(parcel, header);
    }
}
