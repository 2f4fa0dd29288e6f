// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: an interstitial.
// Loading tells the listener at once that the ad loaded; showing, that it opened and was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class e_2 {
    private a_2 listener = new a_2() {};
    private boolean loaded;

    public e_2(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Sets the listener. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(b_2 request) {
        loaded = true;
        listener.d();
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        loaded = false;
        listener.c();
        listener.a();
    }
}
