/*
 * Immutable mediation ad request holding birthday, gender, keywords, location and child-directed
 * tagging as given. The constructor splits the custom text list. Entries shaped "custom:key:true"
 * or "custom:key:false" go into a boolean targeting map, and other "custom:" entries are dropped.
 * Entries without that prefix are kept in order as plain custom texts.
 */
package ads.client;

import android.location.Location;


import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MediationAdRequest
        implements com.google.android.gms.ads.mediation.MediationAdRequest {
    public final Date birthday;
    public final int gender;
    public final Set<String> keywords;
    public final Location location;
    public final boolean isTesting;
    public final int taggedForChildDirected;
    public final ConfigOptions nativeOptions;
    public final boolean designedForFamilies;
    /**
     * Input entries that do not start with "custom:", in their original order.
     */
    public final ArrayList<String> customTexts;
    /**
     * Maps the key of each "custom:key:true|false" entry to its boolean value.
     */
    public final HashMap<String, Boolean> customTargeting;

    public MediationAdRequest(
            Date date,
            int genderCode,
            HashSet<String> hashSet,
            Location location,
            boolean test,
            int taggedForChildDirectedTreatment,
            ConfigOptions configOptions,
            ArrayList<String> customTextsList,
            boolean designed) {
        birthday = date;
        gender = genderCode;
        keywords = hashSet;
        this.location = location;
        isTesting = test;
        taggedForChildDirected = taggedForChildDirectedTreatment;
        nativeOptions = configOptions;
        designedForFamilies = designed;
        // Both collections are always created, so they are empty, not null, when the input list is
        // null.
        customTexts = new ArrayList<>();
        customTargeting = new HashMap<>();

        if (customTextsList != null) {
            for (String item : customTextsList) {
                if (item.startsWith("custom:")) {
                    // A limit of 3 keeps further colons in the value: "custom:a:b:c" gives key "a"
                    // and value "b:c", which matches neither true nor false and is dropped.
                    String[] arr = item.split(":", 3);
                    // "custom:key" has only two parts and is ignored.
                    if (arr.length == 3) {
                        if ("true".equals(arr[2])) {
                            // Only the exact lowercase "true" and "false" count. For a duplicate
                            // key, the later entry overwrites the earlier one.
                            customTargeting.put(arr[1], true);
                        } else if ("false".equals(arr[2])) {
                            customTargeting.put(arr[1], false);
                        }
                    }
                } else {
                    customTexts.add(item);
                }
            }
        }
    }

    @Override
    public final boolean isDesignedForFamilies() {
        return designedForFamilies;
    }

    /**
     * Returns the birhday.
     */
    @Override
    public final Date getBirthday() {
        return birthday;
    }

    @Override
    public final boolean isTesting() {
        return isTesting;
    }

    /**
     * Returns the location.
     */
    @Override
    public final Location getLocation() {
        return location;
    }

    /**
     * Returns the keywords.
     */
    @Override
    public final Set<String> getKeywords() {
        return keywords;
    }

    /**
     * Returns the gender.
     */
    @Override
    public final int getGender() {
        return gender;
    }

    @Override
    public final int getTaggedForChildDirected() {
        return taggedForChildDirected;
    }
}
