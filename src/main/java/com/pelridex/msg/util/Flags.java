package com.pelridex.msg.util;

/**
 * Holds a global boolean flag.
 */
public final class Flags {

    /**
     * Process-wide mutable static. It starts false and is reset whenever the process restarts.
     */
    public static boolean debug = false;

}
