// Stand-in (not served here) for the Play services type that ClientHolder holds under its mangled
// name com.google.android.gms.e.g; nothing else names it, so it carries no members.
package com.google.android.gms.e;

public class g {
}
