package serialization;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

/**
 * Writes an object as numbered fields. Each field starts with a header int: the field id in the
 * low 16 bits and the payload size in the high 16 bits, or 0xFFFF there and the size in the next
 * int (the long form, for payloads whose size is only known once written). A null value writes
 * no field, so readers see it as absent.
 */
final public class ParcelWriter {
    private static final int LONG_FORM = 0xFFFF0000;

    /**
     * Starts an object; the result is handed to finishObject once its fields are written.
     */
    public static int beginObject(Parcel parcel, int id) {
        parcel.writeInt(LONG_FORM | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObject(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static void header(Parcel parcel, int id, int size) {
        parcel.writeInt(size << 16 | id);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        header(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        header(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeString(value);
            finishObject(parcel, start);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeStringList(value);
            finishObject(parcel, start);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value) {
        if (value != null) {
            int start = beginObject(parcel, id);
            parcel.writeBundle(value);
            finishObject(parcel, start);
        }
    }
}
