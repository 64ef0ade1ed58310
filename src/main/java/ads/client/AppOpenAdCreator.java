/*
 * Builds an ad manager for the "app_open" format in one of three ways: a placeholder after a
 * format check, a local manager from the builder's service, or a remote one over a binder. The
 * remote path writes the wrapped context, size, unit id and options, then a fixed int, and sends
 * them as transaction 13. From the reply it reads a binder and turns it into an
 * AdManagerInterface.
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

public final class AppOpenAdCreator
        extends AdCreator {

    public final MobileAdsBuilder builder;
    public final Context context;
    public final AdSize adSizeParcel;
    public final String adUnitId;
    public final AdOptions options;

    public AppOpenAdCreator(MobileAdsBuilder builder,
                            Context context, AdSize size,
                            String adUnitId, AdOptionsImpl options) {
        this.builder = builder;
        this.context = context;
        this.adSizeParcel = size;
        this.adUnitId = adUnitId;
        this.options = options;
    }

    @Override
    public final Object createPlaceholder() {
        MobileAdsBuilder.checkAdFormat(context, "app_open");
        return new AdLoaderPlaceholder();
    }

    @Override
    public final Object createAdManager() {
        AdsCreatorService service = (AdsCreatorService) builder.service;
        // Format code 4 and the options are what set this apart from SearchAdCreator, which passes
        // 3 and null.
        return service.newAdManager(context, adSizeParcel,
                adUnitId, options, 4);
    }

    @Override
    public final Object createRemoteAdManager(TransactionHolder transactionHolder)
            throws RemoteException {
        // The write order must match what the receiver of transaction 13 reads: context wrapper,
        // size, unit id, options, then the int.
        Parcel parcel = transactionHolder.createParcelForRequest();
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        ParcelHelper.writeTypedValue(parcel, objectWrapper);
        ParcelHelper.writeParcelable(parcel, adSizeParcel);
        parcel.writeString(adUnitId);
        ParcelHelper.writeTypedValue(parcel, options);
        parcel.writeInt(210890000);
        // On success the reply is left open for the caller, so it must be recycled here after the
        // binder is read.
        Parcel reply = transactionHolder.transactAndReadExceptionQuiet(parcel, 13);
        IBinder binder = reply.readStrongBinder();
        AdManagerInterface result;
        // A null binder in the reply gives a null result rather than a proxy.
        if (binder == null) {
            result = null;
        } else {
            // A binder in the same process returns its local object directly, and any other binder
            // gets an AdManagerProxy wrapped around it.
            IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManager");
            result = iface instanceof AdManagerInterface ?
                    (AdManagerInterface) iface :
                    new AdManagerProxy(binder);
        }
        reply.recycle();
        return result;
    }
}
