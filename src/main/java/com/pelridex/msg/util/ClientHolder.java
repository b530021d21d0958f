package com.pelridex.msg.util;

/**
 * Process-wide static holder. getClient returns null until setClient is called.
 */
public class ClientHolder {
    private static com.google.android.gms.e.g client;
    public static com.google.android.gms.e.g getClient() {
        return client;
    }
    public static void setClient(com.google.android.gms.e.g client) {
        ClientHolder.client = client;
    }
}
