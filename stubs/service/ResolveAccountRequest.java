// Stand-in (stubs/): Google Play services common data object (resolve account request)
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ResolveAccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new app.parcel.ParcelCreator(17);

    public final int first;
    public final Account account;
    public final int second;
    public final GoogleSignInAccount googleSignInAccount;

    public ResolveAccountRequest(int first, Account account, int second, GoogleSignInAccount googleSignInAccount) {
        this.first = first;
        this.account = account;
        this.second = second;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, first);
        SafeParcelWriter.writeParcelable(dest, 2, account, flags, false);
        SafeParcelWriter.writeInt(dest, 3, second);
        SafeParcelWriter.writeParcelable(dest, 4, googleSignInAccount, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
