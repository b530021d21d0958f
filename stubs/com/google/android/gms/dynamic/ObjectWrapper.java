// Stand-in for Google Play services (not served here): wraps a local object; only wrappers made in
// this process can be unwrapped.
package com.google.android.gms.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
    private final T wrapped;

    private ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<T>(object);
    }

    public static <T> T unwrap(IObjectWrapper remote) {
        if (remote instanceof ObjectWrapper) {
            @SuppressWarnings("unchecked")
            T object = ((ObjectWrapper<T>) remote).wrapped;
            return object;
        }
        throw new IllegalArgumentException("not a local ObjectWrapper");
    }
}
