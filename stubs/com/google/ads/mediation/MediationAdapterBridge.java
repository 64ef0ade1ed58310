// Stand-in (stubs/): Google Mobile Ads mediation: the adapter side that holds the listener holder.
package com.google.ads.mediation;

public final class MediationAdapterBridge {
    public Object listenerHolder;
}
