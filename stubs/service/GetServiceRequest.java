// Stand-in (stubs/): Google Play services common data object (get service request; ParcelCreator writes it)
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public final class GetServiceRequest {
    public final int version;
    public final int clientId;
    public final int sessionId;
    public final String timeoutMs;
    public final IBinder ratio;
    public final Scope[] account;
    public final Bundle enabled;
    public final Account options;
    public final Feature[] features;
    public final Feature[] extraFeatures;
    public final boolean binder;
    public final int deviceType;
    public final boolean isCrossProfile;
    public final String contextId;

    public GetServiceRequest(int version, int clientId, int sessionId, String timeoutMs, IBinder ratio, Scope[] account, Bundle enabled, Account options, Feature[] features, Feature[] extraFeatures, boolean binder, int deviceType, boolean isCrossProfile, String contextId) {
        this.version = version;
        this.clientId = clientId;
        this.sessionId = sessionId;
        this.timeoutMs = timeoutMs;
        this.ratio = ratio;
        this.account = account;
        this.enabled = enabled;
        this.options = options;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.binder = binder;
        this.deviceType = deviceType;
        this.isCrossProfile = isCrossProfile;
        this.contextId = contextId;
    }

    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];
}
