// Stand-in (stubs/): Google Play services sign-in request
// Written from its callers: the fields its creator reads, in the order they are passed.
package results;


public final class SignInRequest {
    public final int code;
    public final service.ResolveAccountRequest payload;

    public SignInRequest(int code, service.ResolveAccountRequest payload) {
        this.code = code;
        this.payload = payload;
    }
}
