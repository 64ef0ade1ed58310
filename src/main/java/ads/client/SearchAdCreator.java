/*
 * Builds an ad manager for the "search" format in one of three ways: a placeholder after a format
 * check, a local manager from the builder's service, or a remote one over a binder. The remote
 * path sends the wrapped context, size, unit id and a fixed int as transaction 10, with no
 * options. From the reply it reads a binder and turns it into an AdManagerInterface.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import mobileads.MobileAdsBuilder;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SearchAdCreator
        extends AdCreator {

    public final MobileAdsBuilder builder;
    public final Context context;
    public final AdSize adSizeParcel;
    public final String adUnitId;


    public SearchAdCreator(MobileAdsBuilder builder,
                           Context context, AdSize adSize,
                           String adUnitId) {
        this.builder = builder;
        this.context = context;
        this.adSizeParcel = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createPlaceholder() {
        MobileAdsBuilder.checkAdFormat(context, "search");
        return new AdLoaderPlaceholder();
    }

    @Override
    public final Object createAdManager() {
        AdsCreatorService service = (AdsCreatorService) builder.service;
        // Format code 3 with null options; AppOpenAdCreator passes 4 and its options here instead.
        return service.newAdManager(context, adSizeParcel, adUnitId, null, 3);
    }

    @Override
    public final Object createRemoteAdManager(TransactionHolder transactionHolder)
            throws RemoteException {
        // The write order must match what the receiver of transaction 10 reads: context wrapper,
        // size, unit id, then the int. Unlike the app-open request, no options parcel is written.
        Parcel parcel = transactionHolder.createParcelForRequest();
        IObjectWrapper wrapper = ObjectWrapper.wrap(context);
        ParcelHelper.writeTypedValue(parcel, wrapper);
        ParcelHelper.writeParcelable(parcel, adSizeParcel);
        parcel.writeString(adUnitId);
        parcel.writeInt(210890000);
        // On success the reply is left open for the caller, so it is recycled below once the
        // binder has been read.
        Parcel reply = transactionHolder.transactAndReadExceptionQuiet(parcel, 10);
        IBinder binder = reply.readStrongBinder();
        AdManagerInterface result;
        // A null binder in the reply gives a null result.
        if (binder == null) {
            result = null;
        } else {
            // An in-process binder returns its local object, and any other binder gets an
            // AdManagerProxy.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            result = iface instanceof AdManagerInterface ?
                    (AdManagerInterface) iface : new AdManagerProxy(binder);
        }
        reply.recycle();
        return result;
    }
}
