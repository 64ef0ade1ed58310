// Stand-in (stubs/): Google Play services sign-in response
// Written from its callers: the fields its creator reads, in the order they are passed.
package results;


import com.google.android.gms.common.ConnectionResult;

public final class SignInResponse {
    public final int code;
    public final ConnectionResult status;
    public final service.ResolveAccountResponse payload;

    public SignInResponse(int code, ConnectionResult status, service.ResolveAccountResponse payload) {
        this.code = code;
        this.status = status;
        this.payload = payload;
    }
}
