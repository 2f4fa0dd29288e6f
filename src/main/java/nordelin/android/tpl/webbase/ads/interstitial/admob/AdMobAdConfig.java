/*
 * Configuration contract for the AdMob displayer, which reads the ad unit id here to build its
 * interstitial and to decide readiness.
 */
package nordelin.android.tpl.webbase.ads.interstitial.admob;

import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialConfig;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialHost;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialState;

public interface AdMobAdConfig extends InterstitialHost, InterstitialConfig, InterstitialState {

    /**
     * Obtain AdMob ad unit id
     */
    String getAdUnitId();

}
