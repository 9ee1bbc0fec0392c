/*
 * Decodes an Item from a Parcel: it reads numbered fields up to the object's end, collects six
 * values in locals and passes them to the Item constructor. ListRequestCreator reads its list
 * elements through Item.CREATOR.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

/**
 * Implements the raw Parcelable.Creator type, so both methods return Object and callers must cast.
 */
public final class ItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateObjectHeader(parcel);
        // A field absent from the parcel stays 0 or null.
        int version = 0;
        int firstInt = 0;
        long longValue = 0;
        String firstString = null;
        String secondString = null;
        int secondInt = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            // The constructor takes its arguments in field-id order, 1 to 6, even though the
            // locals are declared in a different order. Id 2 is the long, ids 3 and 6 are the
            // strings, and ids 4 and 5 are the two ints.
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    longValue = ParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    firstString = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    firstInt = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    secondInt = ParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    secondString = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new Item(version, longValue, firstString, firstInt, secondInt, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Item[size];
    }
}
