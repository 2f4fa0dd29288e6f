// Stand-in for the RevMob SDK, which no registry serves: a session for an app id. A fullscreen ad
// tells the listener at once that it was received, displayed and dismissed.
package com.revmob;

import android.app.Activity;

public final class RevMob {

    private RevMob() {
    }

    public static RevMob start(Activity activity, String appId) {
        return new RevMob();
    }

    public void showFullscreen(Activity activity, RevMobAdsListener listener) {
        listener.onRevMobAdReceived();
        listener.onRevMobAdDisplayed();
        listener.onRevMobAdDismiss();
    }
}
