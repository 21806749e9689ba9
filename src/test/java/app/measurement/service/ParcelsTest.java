/*
 * Checks that the measurement parcels survive a write and read unchanged, and how reading copes
 * with absent, unknown and cut-off fields. roundTrip writes a value, rewinds and reads it back
 * with the given creator. metadata fills every AppMetadata argument with fixed values except the
 * app id, instance id and opt-out state, and the service tests use it too.
 */
package app.measurement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import parcels.ParcelReader;
import serialization.ParcelWriter;

@RunWith(RobolectricTestRunner.class)
public class ParcelsTest {
    static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound before reading.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    static AppMetadata metadata(String appId, String appInstanceId, Boolean optOutState) {
        return new AppMetadata(appId, appInstanceId, "gmp", "1.2", 3L, 4L, "name", true, false, 5L,
                "UTC", 6L, 7L, 8, true, true, "consent", optOutState, 9L, Arrays.asList("a", "b"),
                "firebase", "link", "referrer", "campaign", true, 10L, 11, "experiment", 12, 13L,
                "model", "device");
    }

    @Test
    public void appMetadataAndBundleParcelKeepEveryField() throws Exception {
        AppMetadata sent = metadata("app", "instance", Boolean.FALSE);
        AppMetadata read = roundTrip(sent, AppMetadata.CREATOR);
        // getFields returns only public fields. Each non-static one must match, and the field name
        // labels any failing assertion.
        for (Field field : AppMetadata.class.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                assertEquals(field.getName(), field.get(sent), field.get(read));
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("key", "value");
        assertEquals("value", roundTrip(new BundleParcel(bundle), BundleParcel.CREATOR).bundle.getString("key"));
    }

    @Test
    public void absentValuesUnknownFieldsAndTruncation() {
        // A null opt-out state comes back null, not false.
        assertNull(roundTrip(metadata("app", "i", null), AppMetadata.CREATOR).optOutState);
        // The other constructor takes its arguments in a different order. Given an empty instance
        // id, it reads back with that id as null.
        AppMetadata firstForm = new AppMetadata("app", "", "gmp", 1L, "1.0", 2L, 3L, "name", true,
                false, "UTC", 4L, 5, true, true, "consent", true, 6L, null, "link", null, null, true,
                7L, 8, null, 9, 10L, null, null);
        assertNull(roundTrip(firstForm, AppMetadata.CREATOR).appInstanceId);
        // An empty app id is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> metadataWithEmptyId());

        Bundle bundle = new Bundle();
        bundle.putInt("count", 3);
        Parcel parcel = Parcel.obtain();
        // A hand-built object puts a field id 9, which the bundle reader does not use, ahead of
        // the bundle at id 1, so the reader has to skip it by its size to reach the bundle.
        int header = ParcelWriter.beginObject(parcel, ParcelReader.OBJECT_HEADER);
        ParcelWriter.writeString(parcel, 9, "a field from a newer writer");
        ParcelWriter.writeBundle(parcel, 1, bundle);
        ParcelWriter.finishObject(parcel, header);
        parcel.setDataPosition(0);
        assertEquals(3, BundleParcel.CREATOR.createFromParcel(parcel).bundle.getInt("count"));

        // Dropping the last 4 bytes leaves the object shorter than its recorded size, so reading
        // fails with a ParseException instead of returning a partial bundle.
        parcel.setDataSize(parcel.dataSize() - 4);
        parcel.setDataPosition(0);
        assertThrows(ParcelReader.ParseException.class, () -> BundleParcel.CREATOR.createFromParcel(parcel));
    }

    private static void metadataWithEmptyId() {
        new AppMetadata("", null, null, 0L, null, 0L, 0L, null, false, false, null, 0L, 0, false,
                false, null, null, 0L, null, null, null, null, false, 0L, 0, null, 0, 0L, null, null);
    }
}
