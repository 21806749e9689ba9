/*
 * Writes and reads nullable Parcelables in the marker format, and checks that nothing is left in a
 * parcel once it has been read.
 */
package ipc;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A typed value travels behind an int marker: 0 for null, 1 followed by the value.
 */
public final class ParcelHelper {
    public static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        // The creator must read exactly what writeToParcel wrote, or every later read shifts.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeTyped(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static void checkFullyRead(Parcel parcel) {
        // dataAvail counts the bytes past the current position, and any leftover fails.
        int unread = parcel.dataAvail();
        if (unread > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
        }
    }
}
