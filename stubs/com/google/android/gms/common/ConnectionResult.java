// Stand-in for Google Play services (not served here): the outcome of a failed connection.
package com.google.android.gms.common;

public final class ConnectionResult {
}
