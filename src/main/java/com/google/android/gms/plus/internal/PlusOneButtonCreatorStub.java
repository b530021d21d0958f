/*
 * Server side of IPlusOneButtonCreator: a Binder whose onTransact decodes incoming calls and
 * passes them to the subclass's newPlusOneButton implementations. asInterface lets clients turn a
 * binder into the interface, either as a local object or wrapped in PlusOneButtonCreatorProxy,
 * whose write order onTransact mirrors.
 */
package com.google.android.gms.plus.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class PlusOneButtonCreatorStub
extends Binder
implements IPlusOneButtonCreator {

    /**
     * A null binder gives null. When queryLocalInterface yields an IPlusOneButtonCreator for this
     * descriptor, that object is used directly with no parceling. Otherwise calls go through a
     * proxy that parcels them.
     */
    public static IPlusOneButtonCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
        if (iInterface != null && iInterface instanceof IPlusOneButtonCreator) {
            return (IPlusOneButtonCreator)iInterface;
        }
        return new PlusOneButtonCreatorProxy(iBinder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            default: {
                return super.onTransact(code, data, reply, flags);
            }
            // IBinder.INTERFACE_TRANSACTION
            case IBinder.INTERFACE_TRANSACTION: {
                reply.writeString("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
                return true;
            }
            case 1: {
                // Throws if the interface token differs from the descriptor the proxy writes.
                data.enforceInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
                // Java evaluates arguments left to right, so the reads consume the parcel in the
                // proxy's write order: binder, size, annotation, url, request code.
                IObjectWrapper result = this.newPlusOneButton(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt(), data.readString(), data.readInt());
                reply.writeNoException();
                // A null result goes back as a null binder.
                IBinder iBinder = result != null ? result.asBinder() : null;
                reply.writeStrongBinder(iBinder);
                return true;
            }
            case 2: {
                data.enforceInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
                IObjectWrapper result = this.newPlusOneButton(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt(), data.readInt(), data.readString(), data.readString());
                reply.writeNoException();
                IBinder iBinder = result != null ? result.asBinder() : null;
                reply.writeStrongBinder(iBinder);
                return true;
            }
        }
    }
}
