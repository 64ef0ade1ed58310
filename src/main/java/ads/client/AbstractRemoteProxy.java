package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. It holds the remote binder and the interface descriptor, and builds and
 * sends request parcels.
 */
public abstract class AbstractRemoteProxy
        implements IInterface {

    public final int version;

    public final String descriptor;

    public final IBinder remote;

    public AbstractRemoteProxy(IBinder remote, String descriptor, int version) {
        this.version = version;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Every version, including unknown ones, gives the same result: a new parcel with the
     * descriptor token written first.
     */
    public final Parcel createParcelForRequest() {
        switch (version) {
            default:
            case 0:
                Parcel parcel0 = Parcel.obtain();
                parcel0.writeInterfaceToken(descriptor);
                return parcel0;
            case 1:
                Parcel parcel1 = Parcel.obtain();
                parcel1.writeInterfaceToken(descriptor);
                return parcel1;
        }
    }

    /**
     * Same content as createParcelForRequest; the token precedes any arguments.
     */
    public final Parcel createParcelWithToken() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final Parcel createParcelWithTokenNoFlag() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Sends the request and returns the reply; the request parcel is always
     * recycled, the reply only when the call fails.
     */
    public final Parcel transactAndReadException(Parcel request, int code)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes a two-way call that waits for the reply. readException rethrows any
            // exception the remote side wrote into the reply.
            this.remote.transact(code, request, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    /**
     * Same behavior as transactAndReadException; the caller must recycle the returned reply.
     */
    public final Parcel transactAndReadExceptionQuiet(Parcel request, int code)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, request, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    /**
     * Same as {@link #transactAndReadException}, but a RemoteException is
     * rethrown without being declared.
     */
    public final Parcel transactAndReadUnchecked(Parcel request, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, request, reply, 0);
                reply.readException();
            } catch (RuntimeException | RemoteException e) {
                reply.recycle();
                throw e;
            } finally {
                request.recycle();
            }
            return reply;
        } catch (Throwable thrown) {
            // RemoteException escapes without being declared. Callers must catch Exception or
            // Throwable, because catching RemoteException directly does not compile here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * One-way call: no reply parcel is used.
     */
    public final void transactOneway(Parcel request, int code)
            throws RemoteException {
        try {
            // FLAG_ONEWAY: the call returns without waiting, so no reply or remote
            // exception comes back.
            this.remote.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }

    /**
     * Sends the request and discards the reply; a RemoteException is
     * rethrown without being declared.
     */
    public final void transactVoid(Parcel request, int code) {
        // Both parcels are recycled whether the call succeeds or fails.
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, request, reply, 0);
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends the request and discards the reply; a RemoteException is
     * rethrown without being declared.
     */
    public final void transactVoidChecked(Parcel request, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, request, reply, 0);
                reply.readException();
            } finally {
                request.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast is unchecked, so the original throwable is thrown unchanged.
        // The return type only lets callers write "throw".
        throw (T) thrown;
    }
}
