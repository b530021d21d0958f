/*
 * Keeps one ContainerHolder in a static field shared by all callers. getClient returns null until
 * setClient has stored a value.
 */
package com.pelridex.msg.util;

import com.google.android.gms.tagmanager.ContainerHolder;

public class ClientHolder {
    private static ContainerHolder containerHolder;
    public static ContainerHolder getClient() {
        return containerHolder;
    }
    public static void setClient(ContainerHolder containerHolder) {
        ClientHolder.containerHolder = containerHolder;
    }
}
