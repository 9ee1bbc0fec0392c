/*
 * Wraps a version and an item list for parceling: the version goes in field 1 and a typed list in
 * field 2, which ListRequestCreator reads back.
 */
package auth.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public class ListRequest extends ParcelableBase {
    public static final Parcelable.Creator<ListRequest> CREATOR = new ListRequestCreator();

    final int version;
    final List items;

    ListRequest(int version, List list) {
        super();
        this.version = version;
        // A null list is rejected here, so every ListRequest holds a list, though it may be empty.
        this.items = (List) Preconditions.checkNotNull(list);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeTypedList(parcel, 2, this.items, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
