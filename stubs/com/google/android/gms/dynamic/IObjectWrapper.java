// Stand-in for Google Play services (not served here): an object handed across a binder.
package com.google.android.gms.dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements IObjectWrapper {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IObjectWrapper asInterface(final IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) return (IObjectWrapper) local;
            return new IObjectWrapper() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
