/*
 * Rebuilds an AccountRequest from a Parcel by reading numbered fields in any order until the
 * object's end position, and skipping ids it does not know.
 */
package auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class AccountRequestCreator implements Parcelable.Creator<AccountRequest> {

    @Override
    public final AccountRequest createFromParcel(Parcel parcel) {
        // A field missing from the parcel keeps its default here: 0 for version and flags, null
        // for name and account.
        int version = 0;
        int end = ParcelReader.validateObjectHeader(parcel);

        Account account = null;
        String accountName = null;
        int flags = 0;

        while (parcel.dataPosition() < end) {

            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    version = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    flags = ParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    account = (Account) ParcelReader.readParcelable(parcel, header, Account.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel that carries extra fields still
                    // decodes.
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // For example, a parcel with only field 3 set to a name gives version 0, flags 0 and,
        // through the constructor, an account built from that name.
        return new AccountRequest(version, flags, accountName, account);
}

    @Override
    public final AccountRequest[] newArray(int size) {
        return new AccountRequest[size];
    }
}
