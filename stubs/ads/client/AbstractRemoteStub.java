// Stand-in (stubs/): Google Mobile Ads SDK binder stub base whose subclasses handle a transaction in onTransact(code, data, reply).
package ads.client;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class AbstractRemoteStub extends StubBase {
    public AbstractRemoteStub(String descriptor) {
        super(descriptor);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return onTransact(code, data, reply);
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException;
}
