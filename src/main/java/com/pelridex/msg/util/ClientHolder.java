package com.pelridex.msg.util;

import com.google.android.gms.tagmanager.ContainerHolder;

/**
 * Process-wide static holder. getClient returns null until setClient is called.
 */
public class ClientHolder {
    private static ContainerHolder client;
    public static ContainerHolder getClient() {
        return client;
    }
    public static void setClient(ContainerHolder client) {
        ClientHolder.client = client;
    }
}
