// Stand-in (not served here) for Google Tag Manager's ContainerHolder, the type that ClientHolder
// holds; nothing calls a member of it, so it carries none.
package com.google.android.gms.tagmanager;

public interface ContainerHolder {
}
