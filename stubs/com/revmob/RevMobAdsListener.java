// Stand-in for the RevMob SDK, which no registry serves: the callbacks of a fullscreen ad.
package com.revmob;

public interface RevMobAdsListener {
    void onRevMobAdReceived();
    void onRevMobAdDisplayed();
    void onRevMobAdClicked();
    void onRevMobAdDismiss();
}
