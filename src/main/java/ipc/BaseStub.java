package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a Binder interface: checks the interface token and hands the call on.
 */
public abstract class BaseStub extends Binder implements IInterface {
    protected BaseStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(getInterfaceDescriptor());
        // A one-way call made in this process comes with no reply, but the cases write one.
        Parcel ignoredReply = reply == null ? Parcel.obtain() : null;
        try {
            return onTransact(code, data, reply == null ? ignoredReply : reply);
        } finally {
            if (ignoredReply != null) {
                ignoredReply.recycle();
            }
        }
    }

    public abstract boolean onTransact(int code, Parcel data, Parcel reply);
}
