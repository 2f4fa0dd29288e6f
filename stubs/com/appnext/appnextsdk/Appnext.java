// Stand-in for the Appnext SDK, which no registry serves: a popup ad. Showing it tells the callbacks
// that the ad loaded, opened and was closed, or that there is none without an app id.
package com.appnext.appnextsdk;

import android.app.Activity;

public class Appnext {
    private String appId;
    private k adLoad;
    private l noAds;
    private n popupClosed;
    private o popupOpened;

    public Appnext(Activity activity) {
    }

    public void setAppID(String appId) {
        this.appId = appId;
    }

    public void setAdLoadInterface(k adLoad) {
        this.adLoad = adLoad;
    }

    public void setNoAdsInterface(l noAds) {
        this.noAds = noAds;
    }

    public void setPopupClickedCallback(m popupClicked) {
        // no user clicks a stand-in popup
    }

    public void setPopupClosedCallback(n popupClosed) {
        this.popupClosed = popupClosed;
    }

    public void setPopupOpenedInterface(o popupOpened) {
        this.popupOpened = popupOpened;
    }

    /** Shows the popup. */
    public void a() {
        if (appId == null || appId.trim().isEmpty()) {
            noAds.b();
            return;
        }
        adLoad.a();
        popupOpened.e();
        popupClosed.d();
    }
}
