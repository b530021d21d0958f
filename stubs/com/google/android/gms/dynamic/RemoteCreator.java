// Stand-in for Google Play services (not served here): the creator class is looked up by name in
// this process (there is no Play services package to load it from); when it is absent, a
// RemoteCreatorException tells the caller to fall back.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

public abstract class RemoteCreator<T> {
    private final String className;
    private T remoteCreator;

    protected RemoteCreator(String className) {
        this.className = className;
    }

    protected abstract T getRemoteCreator(IBinder binder);

    protected final T getRemoteCreatorInstance(Context context) throws RemoteCreatorException {
        if (remoteCreator == null) {
            try {
                remoteCreator = getRemoteCreator((IBinder) Class.forName(className).getDeclaredConstructor().newInstance());
            } catch (Exception e) {
                throw new RemoteCreatorException("Could not load creator class " + className, e);
            }
        }
        return remoteCreator;
    }

    public static class RemoteCreatorException extends Exception {
        public RemoteCreatorException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
