// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: the ad listener.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad was closed. */
    public void a() {}
    /** The ad failed to load. */
    public void a(int errorCode) {}
    /** The user left the app through the ad. */
    public void b() {}
    /** The ad opened. */
    public void c() {}
    /** The ad loaded. */
    public void d() {}
}
