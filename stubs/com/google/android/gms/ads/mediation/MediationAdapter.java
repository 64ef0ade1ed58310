// Stand-in (stubs/): Google Mobile Ads public API: a mediation adapter; used only as a type.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
}
