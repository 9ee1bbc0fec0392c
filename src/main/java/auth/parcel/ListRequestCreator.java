/*
 * Rebuilds a ListRequest from a Parcel, reading the version from field 1 and the element list from
 * field 2 through Item.CREATOR, and skipping other ids.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelReader;

public final class ListRequestCreator implements Parcelable.Creator<ListRequest> {

    @Override
    public final ListRequest createFromParcel(Parcel parcel) {
        int version = 0;
        int end = ParcelReader.validateObjectHeader(parcel);

        ArrayList arrayList = null;

        while (parcel.dataPosition() < end) {

            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            // These nested ifs act as a switch: id 1 is the version, id 2 the list, and any other
            // id is skipped.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    ParcelReader.skipUnknownField(parcel, header);
                } else {
                    arrayList = ParcelReader.readTypedList(parcel, header, Item.CREATOR);
                }
            } else {
                version = ParcelReader.readInt(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // If field 2 never appeared, arrayList is still null, and the ListRequest constructor's
        // null check rejects it.
        return new ListRequest(version, arrayList);
}

    @Override
    public final ListRequest[] newArray(int i) {
        return new ListRequest[i];
    }
}
