/*
 * Client side of the IPlusOneButtonCreator binder interface: each method packs its arguments into
 * a Parcel, sends it to the remote binder and unpacks the reply. Transaction code 1 carries an int
 * request code and code 2 carries a string extra. The write order for each code must match the
 * read order in PlusOneButtonCreatorStub.onTransact, or the other side reads the wrong fields.
 */
package com.google.android.gms.plus.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

class PlusOneButtonCreatorProxy
implements IPlusOneButtonCreator {
    private IBinder remote;

    PlusOneButtonCreatorProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public IObjectWrapper newPlusOneButton(IObjectWrapper wrapper, int size, int annotation, String url, int requestCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
            // A null wrapper is written as a null binder instead of failing.
            IBinder iBinder = wrapper != null ? wrapper.asBinder() : null;
            data.writeStrongBinder(iBinder);
            data.writeInt(size);
            data.writeInt(annotation);
            data.writeString(url);
            data.writeInt(requestCode);
            // Flags 0 makes this a blocking two-way call, so reply is filled by the time transact
            // returns.
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        }
        finally {
            // Both parcels go back to the pool on every exit, including when transact or
            // readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IObjectWrapper newPlusOneButton(IObjectWrapper wrapper, int size, int annotation, String url, String extra) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
            IBinder iBinder = wrapper != null ? wrapper.asBinder() : null;
            data.writeStrongBinder(iBinder);
            data.writeInt(size);
            data.writeInt(annotation);
            data.writeString(url);
            data.writeString(extra);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            return IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        }
        finally {
            reply.recycle();
            data.recycle();
        }
    }
}
