/*
 * Receives IMediationAdapterListener transactions and relays some of them to a rewarded video
 * listener proxy. Each relayed call sends the adapter, wrapped in an ObjectWrapper, under the
 * listener's own transaction code. dispatchTransaction maps incoming codes either to the handler
 * methods or to inline forwards (13, 16, 18). Every other known code only reads its arguments so
 * the reply can be written. A null listener turns every forward into a no-op, and unknown codes
 * return false.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class MediationAdapterListenerStub
        extends StubBase
        implements MediationAdapterListener {

    /**
     * Sent in wrapped form as the first argument of every forwarded call.
     */
    public final MediationAdapter adapter;
    /**
     * May be null; each forwarding path checks it first and does nothing when it is null.
     */
    public final RewardedVideoListener listener;

    public MediationAdapterListenerStub(MediationAdapter adapter,
                                        RewardedVideoListener listener) {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        this.adapter = adapter;
        this.listener = listener;
    }

    /**
     * A null binder gives null, an in-process binder gives its local object, and any other binder
     * gets a MediationAdapterListenerProxy.
     */
    public static MediationAdapterListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        return (iface instanceof MediationAdapterListener)
                ? (MediationAdapterListener) iface : new MediationAdapterListenerProxy(binder);
    }

    /**
     * Forwarded to the listener as code 3, with the wrapped adapter as the only argument.
     */
    @Override
    public final void onAdLoaded() {
        RewardedVideoListener videoListener = listener;
        if (videoListener != null) {
            MediationAdapter mediationAdapter = adapter;
            IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
            // Forwarding requires the listener to be a RewardedVideoListenerProxy, because the
            // cast here depends on it.
            RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) videoListener;
            Parcel parcel = remote.createParcelForRequest();
            ParcelHelper.writeTypedValue(parcel, objectWrapper);
            remote.transactVoidChecked(parcel, 3);
        }
    }

    /**
     * This method, like the other empty handlers below, does nothing, and dispatchTransaction
     * never calls it.
     */
    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAppEvent(String name, String info) {
    }

    @Override
    public final void onAdFailedToLoadWithMessage(int code, String message) {
    }

    /**
     * Forwarded as code 6 with only the wrapped adapter.
     */
    @Override
    public final void onAdClosed() {
        RewardedVideoListener videoListener = listener;
        if (videoListener != null) {
            MediationAdapter mediationAdapter = adapter;
            IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
            RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) videoListener;
            Parcel parcel = remote.createParcelForRequest();
            ParcelHelper.writeTypedValue(parcel, objectWrapper);
            remote.transactVoidChecked(parcel, 6);
        }
    }

    /**
     * Forwarded as code 8 with only the wrapped adapter.
     */
    @Override
    public final void onAdLeftApplication() {
        RewardedVideoListener videoListener = listener;
        if (videoListener != null) {
            MediationAdapter mediationAdapter = adapter;
            IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
            RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) videoListener;
            Parcel parcel = remote.createParcelForRequest();
            ParcelHelper.writeTypedValue(parcel, objectWrapper);
            remote.transactVoidChecked(parcel, 8);
        }
    }

    /**
     * Forwarded as code 4 with only the wrapped adapter.
     */
    @Override
    public final void onAdShown() {
        RewardedVideoListener videoListener = listener;
        if (videoListener != null) {
            MediationAdapter mediationAdapter = adapter;
            IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
            RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) videoListener;
            Parcel parcel = remote.createParcelForRequest();
            ParcelHelper.writeTypedValue(parcel, objectWrapper);
            remote.transactVoidChecked(parcel, 4);
        }
    }

    @Override
    public final void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad,
                                         String assetName) {
    }

    @Override
    public final void onAdError(AdErrorParcel error) {
    }

    /**
     * Forwarded as code 9, with the error code written after the wrapped adapter.
     */
    @Override
    public final void onAdFailedToShow(int code) {
        RewardedVideoListener videoListener = listener;
        if (videoListener != null) {
            MediationAdapter mediationAdapter = adapter;
            IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
            RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) videoListener;
            Parcel parcel = remote.createParcelForRequest();
            ParcelHelper.writeTypedValue(parcel, objectWrapper);
            parcel.writeInt(code);
            remote.transactVoidChecked(parcel, 9);
        }
    }

    /**
     * Incoming 1, 2, 3, 5 and 6 call the left-application, closed, failed-to-show, shown and
     * loaded handlers. Incoming 13, 16 and 18 forward inline. Every other listed code reads and
     * drops its arguments, and each handled code writes a no-exception reply. Each case must read
     * exactly the arguments its sender wrote.
     */
    @Override
    public final boolean dispatchTransaction(int code, Parcel in, Parcel out)
            throws RemoteException {
        IBinder iBinder;
        IInterface iface = null;
        switch (code) {
            default:
                return false;
            case 1:
                onAdLeftApplication();
                out.writeNoException();
                return true;
            case 2:
                onAdClosed();
                out.writeNoException();
                return true;
            case 3:
                onAdFailedToShow(in.readInt());
                out.writeNoException();
                return true;
            // These codes carry no arguments and are acknowledged without any action.
            case 4:
            case 8:
            case 11:
            case 15:
            case 20:
                out.writeNoException();
                return true;
            case 5:
                onAdShown();
                out.writeNoException();
                return true;
            case 6:
                onAdLoaded();
                out.writeNoException();
                return true;
            // The metadata binder is read only to consume it; the looked-up interface is not used
            // afterwards.
            case 7:
                iBinder = in.readStrongBinder();
                if (iBinder != null) {
                    iface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
                    if ((iface instanceof MediationResponseMetadata))
                        iface = (MediationResponseMetadata) iface;
                }
                out.writeNoException();
                return true;
            // Two strings are consumed and discarded.
            case 9:
                in.readString();
                in.readString();
                out.writeNoException();
                return true;
            // The string is read on both branches, so the same data is consumed whether or not a
            // binder was sent.
            case 10:
                iBinder = in.readStrongBinder();
                if (iBinder == null) {
                    in.readString();
                } else {
                    iface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                    if ((iface instanceof NativeCustomTemplateAd)) {
                        iface = (NativeCustomTemplateAd) iface;
                    }
                    in.readString();
                }
                out.writeNoException();
                return true;
            // A single string is consumed and discarded for both codes.
            case 12:
            case 21:
                in.readString();
                out.writeNoException();
                return true;
            // Forwarded to the listener as code 5 with only the wrapped adapter.
            case 13: {
                if (listener != null) {
                    MediationAdapter mediationAdapter = adapter;
                    IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
                    RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) listener;
                    Parcel parcel = remote.createParcelForRequest();
                    ParcelHelper.writeTypedValue(parcel, objectWrapper);
                    remote.transactVoidChecked(parcel, 5);
                }
                out.writeNoException();
                return true;
            }
            // The reward item parcel is read and dropped.
            case 14: {
                ParcelHelper.readParcelable(in, RewardItemParcel.CREATOR);
                out.writeNoException();
                return true;
            }
            // The reward item binder is resolved like the others: the local object if it is
            // in-process, otherwise a RewardItemProxy.
            case 16: {
                iBinder = in.readStrongBinder();
                if (iBinder == null) {
                    iface = null;
                } else {
                    iface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    if ((iface instanceof RewardItemInterface)) {
                        iface = (RewardItemInterface) iface;
                    } else {
                        iface = new RewardItemProxy(iBinder);
                    }
                }
                // Two blocking calls query the item, code 1 for its type string and code 2 for its
                // amount, and each reply is recycled right after it is read. The pair is then
                // repackaged as a RewardItemParcel and forwarded to the listener as code 7.
                if (listener != null) {
                    MediationAdapter mediationAdapter = adapter;
                    IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
                    // Querying the item requires a RewardItemProxy, because this cast depends on
                    // it.
                    RewardItemProxy rewardItemProxy = (RewardItemProxy) iface;
                    Parcel parcel = rewardItemProxy.createParcelForRequest();
                    Parcel typeReply = rewardItemProxy.transactAndReadExceptionQuiet(parcel, 1);
                    String type = typeReply.readString();
                    typeReply.recycle();
                    Parcel amountReply = rewardItemProxy.transactAndReadExceptionQuiet(rewardItemProxy.createParcelForRequest(), 2);
                    int amount = amountReply.readInt();
                    amountReply.recycle();
                    RewardItemParcel rewardItemParcel = new RewardItemParcel(amount, type);
                    RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) listener;
                    parcel = remote.createParcelForRequest();
                    ParcelHelper.writeTypedValue(parcel, objectWrapper);
                    ParcelHelper.writeParcelable(parcel, rewardItemParcel);
                    remote.transactVoidChecked(parcel, 7);
                }
                out.writeNoException();
                return true;
            }
            // A single int is consumed and discarded.
            case 17:
                in.readInt();
                out.writeNoException();
                return true;
            // Forwarded to the listener as code 11 with only the wrapped adapter.
            case 18: {
                if (listener != null) {
                    MediationAdapter mediationAdapter = adapter;
                    IObjectWrapper objectWrapper = ObjectWrapper.wrap(mediationAdapter);
                    RewardedVideoListenerProxy remote = (RewardedVideoListenerProxy) listener;
                    Parcel parcel = remote.createParcelForRequest();
                    ParcelHelper.writeTypedValue(parcel, objectWrapper);
                    remote.transactVoidChecked(parcel, 11);
                }
                out.writeNoException();
                return true;
            }
            // A Bundle is consumed and discarded.
            case 19: {
                ParcelHelper.readParcelable(in, Bundle.CREATOR);
                out.writeNoException();
                return true;
            }
            // An int and a string are consumed and discarded.
            case 22:
                in.readInt();
                in.readString();
                out.writeNoException();
                return true;
            // Both codes consume an AdErrorParcel and discard it.
            case 23:
            case 24: {
                ParcelHelper.readParcelable(in, AdErrorParcel.CREATOR);
                out.writeNoException();
                return true;
            }
        }
    }
}
