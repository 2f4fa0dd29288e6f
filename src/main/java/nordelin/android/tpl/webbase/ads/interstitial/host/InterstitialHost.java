/*
 * Exposes an Activity and a PageTracker through two getters.
 */
package nordelin.android.tpl.webbase.ads.interstitial.host;

import android.app.Activity;

import nordelin.android.tpl.webbase.keywords.PageTracker;

public interface InterstitialHost {

    public Activity getActivity();
    public PageTracker getPageTracker();

}
