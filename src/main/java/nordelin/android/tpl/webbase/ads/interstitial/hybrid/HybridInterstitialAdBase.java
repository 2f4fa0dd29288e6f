package nordelin.android.tpl.webbase.ads.interstitial.hybrid;

import android.app.Activity;
import android.os.Bundle;

import nordelin.android.tpl.webbase.ads.interstitial.DisplayLimitListener;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialAdapter;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialController;
import nordelin.android.tpl.webbase.keywords.PageTracker;

/**
 * This implementation uses a hybrid ad initializer to support multiple
 * mobile ad providers.
 */
public abstract class HybridInterstitialAdBase implements InterstitialAdapter {


    private final HybridAdConfig appConfig;
    private final Activity activity;
    private final PageTracker pageTracker;
    private final InterstitialController adDisplayer;
    private final DisplayLimitListener displayLimit;


    /**
     * Builds the hybrid displayer and then its limit helper, then calls initialize() once. Every
     * ready network is set up before the constructor returns.
     */
    protected HybridInterstitialAdBase(final HybridAdConfig appConfig) {
        this.appConfig = appConfig;
        this.activity = appConfig.getActivity();
        this.pageTracker = appConfig.getPageTracker();


        this.adDisplayer = new HybridInterstitialAdDisplayer(appConfig, activity);
        this.displayLimit = new DisplayLimitListener(appConfig, adDisplayer);
        this.adDisplayer.initialize();
    }


    public InterstitialController getAdDisplayer() {
        return adDisplayer;
    }

    @Override
    public void saveState(Bundle outState) {
        // State saving is delegated entirely to the display limit helper.
        displayLimit.saveState(outState);
    }


    /**
     * Lifecycle callbacks do nothing here.
     */
    @Override
    public void onResume() {
    }


    @Override
    public void onPause() {
    }


    @Override
    public void onStop() {
    }


    @Override
    public void onDestroy() {
    }

    public DisplayLimitListener getDisplayLimit() {
        return displayLimit;
    }


}
