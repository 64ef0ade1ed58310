// Stand-in (stubs/): Google Mobile Ads public API: an ad request, built with its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    // Error code and domain the stand-in gives when it has no ad for a request.
    public static final int ERROR_CODE_NO_FILL = 3;
    public static final String DOMAIN = "com.google.android.gms.ads";

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
