package parcels;

import android.os.Parcelable;

/**
 * A Parcelable written as numbered fields; none holds file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
