/*
 * Kinds of analytics tracker, used as the key type of UILApplication's trackers map.
 */
package com.pelridex.msg;

public enum TrackerType {
    APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER
}
