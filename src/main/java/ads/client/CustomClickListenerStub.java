/*
 * Receives IOnCustomClickListener transactions and handles only code 1. That code carries an
 * optional native custom template ad binder and an asset name. When the holder has a mediation
 * adapter, the template is wrapped once and cached on the holder, and the adapter's mediation
 * listener is told about the load. Remote failures there are logged, and the caller always gets a
 * normal reply for code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.ads.mediation.MediationAdapterBridge;


public final class CustomClickListenerStub
        extends StubBase
        implements CustomClickListener {
    public final AdapterListenerHolder listenerHolder;

    public CustomClickListenerStub(AdapterListenerHolder holder)
    {
        super("com.google.android.gms.ads.internal.formats.client.IOnCustomClickListener");
        listenerHolder = holder;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel  out)
    {
        // Any code other than 1 returns false, so the transaction is reported as unhandled.
        switch (code)
        {
        default:
            return false;
        // Case 1 falls out of the switch into the handling code below.
        case 1:
        }
        // With no binder the ad stays null, and a wrapper built from it would hold null.
        IBinder iBinder = in.readStrongBinder();
        NativeCustomTemplateAd nativeCustomTemplateAd = null;
        if (iBinder != null) {
            IInterface iface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
            if ((iface instanceof NativeCustomTemplateAd))
                nativeCustomTemplateAd = (NativeCustomTemplateAd)iface;
            else
                nativeCustomTemplateAd = new NativeCustomTemplateAdProxy(iBinder);
        }
        String assetName = in.readString();
        AdapterListenerHolder holder = listenerHolder;
        MediationAdapterBridge mediationAdapter = (MediationAdapterBridge)holder.adapter;
        // With no adapter, the parcel is still read and the call still succeeds, but nothing is
        // forwarded.
        if (mediationAdapter != null) {
            CustomTemplateAdWrapper customTemplateAdWrapper;
            // The wrapper is created only once per holder, under the holder's lock. Later clicks
            // reuse the first template even if a different binder arrives.
            synchronized (holder) {
                customTemplateAdWrapper = (CustomTemplateAdWrapper)holder.customTemplateAd;
                if (customTemplateAdWrapper == null) {
                    customTemplateAdWrapper = new CustomTemplateAdWrapper(nativeCustomTemplateAd);
                    holder.customTemplateAd = customTemplateAdWrapper;
                }
            }
            AdapterListenerHolder bridgeHolder
                        = (AdapterListenerHolder)mediationAdapter.listenerHolder;
            try {
                ((MediationAdapterListener)bridgeHolder.mediationListener)
                        .onCustomTemplateAdLoaded(customTemplateAdWrapper.template, assetName);
            }
            catch (RemoteException remoteException) {
                // A failed remote call is logged rather than thrown, so the reply below is still
                // written.
                AdsLogger.logError("#007 Could not call remote method.", remoteException);
            }
        }
        out.writeNoException();
        return true;
    }
}
