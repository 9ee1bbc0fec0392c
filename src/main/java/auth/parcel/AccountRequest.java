/*
 * Carries a version, flags, an account name and an Account through a Parcel as numbered fields,
 * which AccountRequestCreator reads back.
 */
package auth.parcel;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

public class AccountRequest extends ParcelableBase {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new AccountRequestCreator();

    final int version;
    int flags;
    String accountName;
    Account account;

    /**
     * Package-private, so instances come from this package, for example from AccountRequestCreator
     * after decoding.
     */
    AccountRequest(int version, int flags, String accountName, Account account) {
        this.version = version;
        this.flags = flags;
        this.accountName = accountName;
        // Without an explicit account, a Google account is built from the name
        if (account == null && !TextUtils.isEmpty(accountName)) {
            this.account = new Account(accountName, "com.google");
        } else {
            this.account = account;
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field ids 1 to 4 must match the cases in AccountRequestCreator, and the start position
        // from beginObject is passed to finishObject to close the object.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.version);
        ParcelWriter.writeInt(parcel, 2, this.flags);
        ParcelWriter.writeString(parcel, 3, this.accountName, false);
        ParcelWriter.writeParcelable(parcel, 4, this.account, i, false);
        ParcelWriter.finishObject(parcel, start);
    }
}
