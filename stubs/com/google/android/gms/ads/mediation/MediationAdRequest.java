// Stand-in (stubs/): Google Mobile Ads public API: what a mediation adapter is told about a request.
package com.google.android.gms.ads.mediation;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public interface MediationAdRequest {
    boolean isDesignedForFamilies();

    Date getBirthday();

    boolean isTesting();

    Location getLocation();

    Set<String> getKeywords();

    int getGender();

    int getTaggedForChildDirected();
}
