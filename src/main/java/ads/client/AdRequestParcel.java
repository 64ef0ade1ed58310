package ads.client;

import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Parcelable ad request data, written as numbered fields 1 to 23.
 */
public final class AdRequestParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdRequestParcel> CREATOR =
            new TypedParcelCreator(12);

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
     * Parameters follow the field numbers 1 to 23 used in writeToParcel, not the order of the
     * field declarations; appInfo, for example, is the tenth parameter and field 10.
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
        // After construction extras, networkExtras and testDevices are never null, since null
        // becomes an empty Bundle or list; keywords, pluginExtras and the other references stay
        // null if given null.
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
        this.networkExtras = networkExtras == null ? new Bundle() : networkExtras;
        this.pluginExtras = pluginExtras;
        this.neighboringContentUrls = neighboringContentUrls;
        this.categoryExclusions = categoryExclusions;
        this.requestAgent = requestAgent;
        // The designedForParents argument is stored as designedForFamilies and written as field
        // 18.
        this.designedForFamilies = designedForParents;
        this.contentInfo = contentInfo;
        this.verticalAlignment = verticalAlignment;
        this.requestId = requestId;
        this.testDevices = testDevices == null ? new ArrayList<>() : testDevices;
        this.maxAdContentRating = maxAdContentRating;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AdRequestParcel)) {
            return false;
        }

        AdRequestParcel adRequestParcel = (AdRequestParcel) obj;
        // Bundles go through bundlesEqual and other references through ObjectUtils.equal, so null
        // fields compare equal to null. contentInfo is not compared, so two requests that differ
        // only in it are equal.
        return version == adRequestParcel.version &&
                timestamp == adRequestParcel.timestamp &&
                utils.BundleUtils.bundlesEqual(extras, adRequestParcel.extras) &&
                requestFlags == adRequestParcel.requestFlags &&
                Objects.equal(keywords, adRequestParcel.keywords) &&
                testMode == adRequestParcel.testMode &&
                mediaTypes == adRequestParcel.mediaTypes &&
                forceNpa == adRequestParcel.forceNpa &&
                Objects.equal(contentUrl, adRequestParcel.contentUrl) &&
                Objects.equal(appInfo, adRequestParcel.appInfo) &&
                Objects.equal(location, adRequestParcel.location) &&
                Objects.equal(publisherId, adRequestParcel.publisherId) &&
                utils.BundleUtils.bundlesEqual(networkExtras, adRequestParcel.networkExtras) &&
                utils.BundleUtils.bundlesEqual(pluginExtras, adRequestParcel.pluginExtras) &&
                Objects.equal(neighboringContentUrls, adRequestParcel.neighboringContentUrls) &&
                Objects.equal(categoryExclusions, adRequestParcel.categoryExclusions) &&
                Objects.equal(requestAgent, adRequestParcel.requestAgent) &&
                designedForFamilies == adRequestParcel.designedForFamilies &&
                verticalAlignment == adRequestParcel.verticalAlignment &&
                Objects.equal(requestId, adRequestParcel.requestId) &&
                Objects.equal(testDevices, adRequestParcel.testDevices) &&
                maxAdContentRating == adRequestParcel.maxAdContentRating;
    }

    @Override
    public final int hashCode() {
        // The same fields as equals are hashed in the same order, with contentInfo left out.
        // Primitives are boxed into the array.
        return Arrays.hashCode(new Object[]{
                version, timestamp, extras, requestFlags, keywords, testMode, mediaTypes, forceNpa,
                contentUrl, appInfo, location, publisherId, networkExtras, pluginExtras,
                neighboringContentUrls, categoryExclusions, requestAgent, designedForFamilies,
                verticalAlignment, requestId, testDevices, maxAdContentRating
        });
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be passed to finishHeader after the last field, and
        // every field write must fall between these two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(dest);
        // Each value is tagged with its field number, so renumbering or reusing a number changes
        // what a reader of this parcel receives.
        SafeParcelWriter.writeInt(dest, 1, this.version);
        SafeParcelWriter.writeLong(dest, 2, this.timestamp);
        SafeParcelWriter.writeBundle(dest, 3, this.extras, false);
        SafeParcelWriter.writeInt(dest, 4, this.requestFlags);
        SafeParcelWriter.writeStringList(dest, 5, this.keywords, false);
        SafeParcelWriter.writeBoolean(dest, 6, this.testMode);
        SafeParcelWriter.writeInt(dest, 7, this.mediaTypes);
        SafeParcelWriter.writeBoolean(dest, 8, this.forceNpa);
        SafeParcelWriter.writeString(dest, 9, this.contentUrl, false);
        // The caller's flags are passed on to the nested parcelables appInfo, location and
        // contentInfo.
        SafeParcelWriter.writeParcelable(dest, 10, this.appInfo, flags, false);
        SafeParcelWriter.writeParcelable(dest, 11, this.location, flags, false);
        SafeParcelWriter.writeString(dest, 12, this.publisherId, false);
        SafeParcelWriter.writeBundle(dest, 13, this.networkExtras, false);
        SafeParcelWriter.writeBundle(dest, 14, this.pluginExtras, false);
        SafeParcelWriter.writeStringList(dest, 15, this.neighboringContentUrls, false);
        SafeParcelWriter.writeString(dest, 16, this.categoryExclusions, false);
        SafeParcelWriter.writeString(dest, 17, this.requestAgent, false);
        SafeParcelWriter.writeBoolean(dest, 18, this.designedForFamilies);
        SafeParcelWriter.writeParcelable(dest, 19, this.contentInfo, flags, false);
        SafeParcelWriter.writeInt(dest, 20, this.verticalAlignment);
        SafeParcelWriter.writeString(dest, 21, this.requestId, false);
        SafeParcelWriter.writeStringList(dest, 22, this.testDevices, false);
        SafeParcelWriter.writeInt(dest, 23, this.maxAdContentRating);
        SafeParcelWriter.finishObjectHeader(dest, headerPosition);
    }
}
