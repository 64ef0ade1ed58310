/*
 * Holds one ad request as final fields and writes it into an Android Parcel as a record of
 * numbered fields. The constructor takes its values in the same order as the parcel field numbers
 * 1 to 23, and replaces a null with an empty container for three of them. writeToParcel writes
 * every value between a begin-header call and a finish-header call, and the static CREATOR reads
 * instances back. equals and hashCode compare field values, so two requests built from the same
 * inputs are equal.
 */
package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable ad request data, written as numbered fields 1 to 23.
 */
public final class AdRequestParcel extends AbstractSafeParcelable {
    /**
     * Android finds this public static field by its name when it rebuilds an instance from a
     * Parcel, so the field must keep the name CREATOR.
     */
    public static final Parcelable.Creator<AdRequestParcel> CREATOR =
            new TypedParcelCreator(12);

    /**
     * Fields are declared in a different order from the constructor parameters. The parcel number
     * of each field is set in writeToParcel, not by this declaration order.
     */
    public final int version;
    public final long timestamp;
    public final Bundle extras;
    public final int requestFlags;
    public final List keywords;
    public final boolean testMode;
    public final int mediaTypes;
    public final boolean forceNpa;
    public final String contentUrl;
    public final Bundle networkExtras;
    public final List neighboringContentUrls;
    public final String categoryExclusions;
    public final String requestAgent;
    public final boolean designedForFamilies;
    public final int verticalAlignment;
    public final Location location;
    public final String publisherId;
    public final Bundle pluginExtras;
    public final ContentInfoParcel contentInfo;
    public final String requestId;
    public final List testDevices;
    public final int maxAdContentRating;
    public final AppInfoParcel appInfo;

    /**
     * Parameter n is written as parcel field n. For example, appInfo is the tenth parameter and is
     * written as field 10, although its field is declared last.
     */
    public AdRequestParcel(int version,
                           long timestamp,
                           Bundle extras,
                           int requestFlags,
                           List keywords,
                           boolean testMode,
                           int mediaTypes,
                           boolean forceNpa,
                           String contentUrl,
                           AppInfoParcel appInfo,
                           Location location,
                           String publisherId,
                           Bundle networkExtras,
                           Bundle pluginExtras,
                           List neighboringContentUrls,
                           String categoryExclusions,
                           String requestAgent,
                           boolean designedForParents,
                           ContentInfoParcel contentInfo,
                           int verticalAlignment,
                           String requestId,
                           ArrayList testDevices,
                           int maxAdContentRating) {
        this.version = version;
        this.timestamp = timestamp;
        // A null extras becomes an empty Bundle, so extras is never null. A request built with
        // null therefore compares against another request as an empty Bundle does.
        this.extras = extras == null ? new Bundle() : extras;
        this.requestFlags = requestFlags;
        this.keywords = keywords;
        this.testMode = testMode;
        this.mediaTypes = mediaTypes;
        this.forceNpa = forceNpa;
        this.contentUrl = contentUrl;
        this.appInfo = appInfo;
        this.location = location;
        this.publisherId = publisherId;
        // networkExtras gets the same empty-Bundle default. pluginExtras, on the next line, keeps
        // a null as given, so code that reads pluginExtras must check for null.
        this.networkExtras = networkExtras == null ? new Bundle() : networkExtras;
        this.pluginExtras = pluginExtras;
        this.neighboringContentUrls = neighboringContentUrls;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        // The designedForParents parameter is stored under the name designedForFamilies and is
        // written as parcel field 18.
        this.designedForFamilies = designedForParents;
        this.contentInfo = contentInfo;
        this.verticalAlignment = verticalAlignment;
        this.requestId = requestId;
        // A null list is replaced with a new empty ArrayList, so testDevices is never null. The
        // parameter is typed ArrayList, while the field is exposed as List.
        this.testDevices = testDevices == null ? new ArrayList<>() : testDevices;
        this.maxAdContentRating = maxAdContentRating;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument fails the instanceof test and returns false. There is no identity
        // shortcut, so comparing an object with itself still checks every field.
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }

        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // Bundles are compared through bundlesEqual because Bundle does not override equals.
        // contentInfo is the one stored field left out here, so two requests that differ only in
        // contentInfo are equal.
        return version == adRequestParcel.version &&
                timestamp == adRequestParcel.timestamp &&
                utils.BundleUtils.bundlesEqual(extras, adRequestParcel.extras) &&
                requestFlags == adRequestParcel.requestFlags &&
                objects.ObjectUtils.equal(keywords, adRequestParcel.keywords) &&
                testMode == adRequestParcel.testMode &&
                mediaTypes == adRequestParcel.mediaTypes &&
                forceNpa == adRequestParcel.forceNpa &&
                objects.ObjectUtils.equal(contentUrl, adRequestParcel.contentUrl) &&
                objects.ObjectUtils.equal(appInfo, adRequestParcel.appInfo) &&
                objects.ObjectUtils.equal(location, adRequestParcel.location) &&
                objects.ObjectUtils.equal(publisherId, adRequestParcel.publisherId) &&
                utils.BundleUtils.bundlesEqual(networkExtras, adRequestParcel.networkExtras) &&
                utils.BundleUtils.bundlesEqual(pluginExtras, adRequestParcel.pluginExtras) &&
                objects.ObjectUtils.equal(neighboringContentUrls, adRequestParcel.neighboringContentUrls) &&
                objects.ObjectUtils.equal(categoryExclusions, adRequestParcel.categoryExclusions) &&
                objects.ObjectUtils.equal(requestAgent, adRequestParcel.requestAgent) &&
                designedForFamilies == adRequestParcel.designedForFamilies &&
                verticalAlignment == adRequestParcel.verticalAlignment &&
                objects.ObjectUtils.equal(requestId, adRequestParcel.requestId) &&
                objects.ObjectUtils.equal(testDevices, adRequestParcel.testDevices) &&
                maxAdContentRating == adRequestParcel.maxAdContentRating;
    }

    @Override
    public final int hashCode() {
        // The same fields as equals are hashed in the same order, with contentInfo and the Bundles
        // left out, since a Bundle hashes by identity. Primitives are boxed into the array.
        return Arrays.hashCode(new Object[]{
                version, timestamp, requestFlags, keywords, testMode, mediaTypes, forceNpa,
                contentUrl, appInfo, location, publisherId,
                neighboringContentUrls, categoryExclusions, requestAgent, designedForFamilies,
                verticalAlignment, requestId, testDevices, maxAdContentRating
        });
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns the position where the record starts, and finishHeader needs that
        // position after the last field. Every field write must therefore come between these two
        // calls.
        int headerPosition = writer.ParcelWriter.beginHeader(dest, 20293);
        // Each call tags its value with a field number. The flags from Android are passed on only
        // to the three nested Parcelable writes, fields 10, 11 and 19.
        writer.ParcelWriter.writeInt(dest, 1, this.version);
        writer.ParcelWriter.writeLong(dest, 2, this.timestamp);
        writer.ParcelWriter.writeBundle(dest, 3, this.extras);
        writer.ParcelWriter.writeInt(dest, 4, this.requestFlags);
        writer.ParcelWriter.writeList(dest, 5, this.keywords);
        writer.ParcelWriter.writeBoolean(dest, 6, this.testMode);
        writer.ParcelWriter.writeInt(dest, 7, this.mediaTypes);
        writer.ParcelWriter.writeBoolean(dest, 8, this.forceNpa);
        writer.ParcelWriter.writeString(dest, 9, this.contentUrl);
        writer.ParcelWriter.writeParcelable(dest, 10, this.appInfo, flags);
        writer.ParcelWriter.writeParcelable(dest, 11, this.location, flags);
        writer.ParcelWriter.writeString(dest, 12, this.publisherId);
        writer.ParcelWriter.writeBundle(dest, 13, this.networkExtras);
        writer.ParcelWriter.writeBundle(dest, 14, this.pluginExtras);
        writer.ParcelWriter.writeList(dest, 15, this.neighboringContentUrls);
        writer.ParcelWriter.writeString(dest, 16, this.categoryExclusions);
        writer.ParcelWriter.writeString(dest, 17, this.requestAgent);
        writer.ParcelWriter.writeBoolean(dest, 18, this.designedForFamilies);
        // contentInfo is written to the parcel even though equals and hashCode ignore it, so two
        // equal requests can produce different parcels.
        writer.ParcelWriter.writeParcelable(dest, 19, this.contentInfo, flags);
        writer.ParcelWriter.writeInt(dest, 20, this.verticalAlignment);
        writer.ParcelWriter.writeString(dest, 21, this.requestId);
        writer.ParcelWriter.writeList(dest, 22, this.testDevices);
        writer.ParcelWriter.writeInt(dest, 23, this.maxAdContentRating);
        writer.ParcelWriter.finishHeader(dest, headerPosition);
    }
}
