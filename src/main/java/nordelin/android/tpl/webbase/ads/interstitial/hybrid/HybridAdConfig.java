package nordelin.android.tpl.webbase.ads.interstitial.hybrid;

import nordelin.android.tpl.webbase.ads.interstitial.admob.AdMobAdConfig;
import nordelin.android.tpl.webbase.ads.interstitial.appnext.AppnextAdConfig;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialConfig;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialHost;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialState;
import nordelin.android.tpl.webbase.ads.interstitial.revmob.RevMobAdConfig;

/**
 * This aggregates all ad display configuration interfaces
 * needed to ad interstitial ads to a webview.
 */
public interface HybridAdConfig
        extends InterstitialHost, InterstitialConfig, InterstitialState,
        AdMobAdConfig, AppnextAdConfig, RevMobAdConfig {

    /**
     * Comma-separated entries of "name" or "name=weight", read once by the
     * HybridInterstitialAdDisplayer constructor.
     */
    String getNetworks();


}
