/*
 * Reads and writes fields in an Android Parcel as length-prefixed entries, each made of an int
 * length, an int field id, and then the value. writeFieldHeader closes the previous entry by
 * writing its length back over a placeholder, so closeHeader must run after the last field.
 * seekField walks the entries from startOffset using those lengths, and leaves the parcel
 * positioned at the value of a matching field. Sub-parcels share the same Parcel and lookup maps.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import collection.LookupMap;

import java.lang.reflect.Method;

public class ParcelBackedParcel extends ParcelBase {

    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    /**
     * Maps each field id to the parcel offset of its entry header.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final String prefix;
    public int headerPosition = -1;
    /**
     * Offset of the next entry header still to be read, in the reading direction.
     */
    public int nextEntryPos = 0;
    public int currentEntryKey = -1;

    public ParcelBackedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new LookupMap<String, Method>(), new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }

    public ParcelBackedParcel(Parcel parcel, int startOffset, int endOffset, String prefix,
                              LookupMap<String, Method> readMethods, LookupMap<String, Method> writeMethods,
                              LookupMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.nextEntryPos = startOffset;
        this.prefix = prefix;
    }

    @Override
    public void closeHeader() {
        // Back-patches the length of the open entry, and the length includes its 8-byte header.
        // For example, a header at 100 followed by an 8-byte value ends at 116, so 16 is written
        // at offset 100. The write position is then restored.
        if (headerPosition >= 0) {
            int entryOffset = offsets.get(headerPosition);
            int currentOffset = parcel.dataPosition();
            parcel.setDataPosition(entryOffset);
            // write the entry length into its header
            parcel.writeInt(currentOffset - entryOffset);
            parcel.setDataPosition(currentOffset);
        }
    }

    @Override
    public ParcelBase createSubParcel() {
        // Starts at the current position. It ends at the current entry's end once an entry has
        // been read, and otherwise at this parcel's end.
        return new ParcelBackedParcel(parcel, parcel.dataPosition(),
                nextEntryPos == startOffset ? endOffset : nextEntryPos,
                prefix + "  ", readMethods, writeMethods, classes);
    }

    @Override
    public boolean readBoolean() {
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int len = parcel.readInt();
        // A length of -1 marks a null array, matching writeByteArray.
        if (len < 0) {
            return null;
        } else {
            byte[] b = new byte[len];
            parcel.readByteArray(b);
            return b;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public boolean seekField(int field) {
        // Ids are compared as decimal strings, so 10 sorts before 9. Reaching a key that sorts
        // after the requested one returns false. Each step reads one header and moves nextEntryPos
        // forward by that entry's length.
        while (nextEntryPos < endOffset) {
            if (currentEntryKey == field) {
                return true;
            } else if (String.valueOf(currentEntryKey).compareTo(String.valueOf(field)) <= 0) {
                parcel.setDataPosition(nextEntryPos);
                int readLength = parcel.readInt();
                currentEntryKey = parcel.readInt();
                nextEntryPos += readLength;
            } else {
                return false;
            }
        }
        return currentEntryKey == field;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelBackedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void writeFieldHeader(int field) {
        // Closes the previous entry before the new header is recorded. Two zero-length
        // placeholders are not needed, because the length int written here is patched later.
        closeHeader();
        headerPosition = field;
        offsets.put(field, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(field);
    }

    @Override
    public void writeBoolean(boolean val) {
        // Booleans take a full int, 1 or 0, and readBoolean treats any nonzero value as true.
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] b) {
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }
}
