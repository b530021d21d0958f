/*
 * Binder interface for a remote factory of +1 button views: each call takes a wrapped context,
 * size, annotation and URL, plus either an int request code or a string extra, and returns a
 * wrapped view.
 */
package com.google.android.gms.plus.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract interface IPlusOneButtonCreator
extends IInterface {
    public abstract IObjectWrapper newPlusOneButton(IObjectWrapper context, int size, int annotation, String url, int requestCode) throws RemoteException;

    public abstract IObjectWrapper newPlusOneButton(IObjectWrapper context, int size, int annotation, String url, String extra) throws RemoteException;
}
