// Stand-in (stubs/): Google Play services common data object (get service request; ParcelCreator writes it)
// Written from its callers: the fields its creator reads, in the order they are passed.
package service;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * Unlike the library's GetServiceRequest, a SafeParcelable with its own CREATOR and writeToParcel,
 * this stub is not Parcelable and only holds the values passed in.
 */
public final class GetServiceRequest {
    public final int version;
    public final int clientId;
    public final int sessionId;
    public final String callingPackage;
    public final IBinder binder;
    public final Scope[] scopes;
    public final Bundle extras;
    public final Account account;
    public final Feature[] features;
    public final Feature[] extraFeatures;
    public final boolean flag;
    public final int deviceType;
    public final boolean isCrossProfile;
    public final String contextId;

    public GetServiceRequest(int version, int clientId, int sessionId, String callingPackage, IBinder binder, Scope[] scopes, Bundle extras, Account account, Feature[] features, Feature[] extraFeatures, boolean flag, int deviceType, boolean isCrossProfile, String contextId) {
        this.version = version;
        this.clientId = clientId;
        this.sessionId = sessionId;
        this.callingPackage = callingPackage;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.flag = flag;
        this.deviceType = deviceType;
        this.isCrossProfile = isCrossProfile;
        this.contextId = contextId;
    }

    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];
}
