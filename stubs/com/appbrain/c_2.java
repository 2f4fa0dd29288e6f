// Stand-in for the AppBrain SDK (com.appbrain), which no registry serves: set up once, then an ad
// service that counts the interstitials it is asked to show.
package com.appbrain;

import android.content.Context;

public final class c_2 {
    private static Ads ads;

    /** Sets the SDK up. */
    public static void a(Context context) {
        ads = new Ads();
    }

    /** The ad service; null before setup. */
    public static Ads a() {
        return ads;
    }

    public static final class Ads {
        private int interstitialsShown;

        /** Shows an interstitial. */
        public void a(Context context) {
            interstitialsShown++;
        }

        public int getInterstitialsShown() {
            return interstitialsShown;
        }
    }
}
