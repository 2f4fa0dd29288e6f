package nordelin.android.tpl.webbase.ads.interstitial.revmob;

import android.app.Activity;

import nordelin.android.tpl.webbase.ads.interstitial.AbstractInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;

import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;

/**
 * Shows RevMob fullscreen ads and forwards their events
 * to the registered listeners.
 */
public class RevMobInterstitialAdDisplayer extends AbstractInterstitialAdDisplayer<RevMobAdsListener> {

    private final Activity activity;
    private final RevMobAdConfig config;
    /**
     * Null until initialize() runs. display() calls into it, so initialize() must come first.
     */
    private RevMob revmob;
    private final RevMobAdsListener listener = createListener();

    /**
     * Construct an ad controller with the specified configuration
     *
     * @param config   holds the RevMob application id
     * @param activity provide the current activity for context purpose
     */
    public RevMobInterstitialAdDisplayer(RevMobAdConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void initialize() {
        revmob = RevMob.start(activity, config.getRevmobAppId());
    }

    @Override
    public void display() {
        revmob.showFullscreen(activity, listener);
    }

    @Override
    public boolean isReady() {
        // Ready only when the app id has non-whitespace text.
        return config.getRevmobAppId().trim().length() > 0;
    }

    private RevMobAdsListener createListener() {
        return new RevMobAdsListener() {

            @Override
            public void onRevMobAdReceived() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdLoaded(null);
                }
            }

            @Override
            public void onRevMobAdDisplayed() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdShown(null);
                }
            }

            @Override
            public void onRevMobAdClicked() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClicked(null);
                }
            }

            @Override
            public void onRevMobAdDismiss() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClosed(null);
                }
            }
        };
    }
}
