/*
 * Builds a +1 button view through a remote creator and uses PlusOneDummyView as the fallback. The
 * single INSTANCE hands the creator class name to RemoteCreator. getRemoteCreatorInstance yields
 * the creator, and getRemoteCreator turns a binder into an IPlusOneButtonCreator through the
 * stub's asInterface. createPlusOneButton then unwraps the returned wrapper as a View.
 */
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.IBinder;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.RemoteCreator;
import com.google.android.gms.plus.PlusOneDummyView;

public final class PlusOneButtonCreatorLoader
extends RemoteCreator {
    private static final PlusOneButtonCreatorLoader INSTANCE = new PlusOneButtonCreatorLoader();

    private PlusOneButtonCreatorLoader() {
        super("com.google.android.gms.plus.plusone.PlusOneButtonCreatorImpl");
    }

    // Falls back to a placeholder view when the remote creator is unavailable
    public static View createPlusOneButton(Context context, int size, int annotation, String url, int requestCode) {
        View view;
        try {
            // A null url raises here, before any remote call is made, so it ends in the
            // placeholder view below.
            if (url == null) {
                throw new NullPointerException();
            }
            view = (View)ObjectWrapper.unwrap(((IPlusOneButtonCreator)INSTANCE.getRemoteCreatorInstance(context)).newPlusOneButton(ObjectWrapper.wrap(context), size, annotation, url, requestCode));
        }
        catch (Exception exception) {
            view = new PlusOneDummyView(context, size);
        }
        return view;
    }

    protected IPlusOneButtonCreator getCreator(IBinder iBinder) {
        return PlusOneButtonCreatorStub.asInterface(iBinder);
    }

    @Override
    protected Object getRemoteCreator(IBinder iBinder) {
        return this.getCreator(iBinder);
    }
}
