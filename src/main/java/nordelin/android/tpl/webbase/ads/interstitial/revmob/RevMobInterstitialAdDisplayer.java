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
     * Null until show() runs. close() calls into it, so show() must come first.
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
    public void show() {
        revmob = RevMob.start(activity, config.getRevmobAppId());
    }

    @Override
    public void close() {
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
                for (InterstitialListener view : displayers.values()) {
                    view.onAdLoaded(null);
                }
            }

            @Override
            public void onRevMobAdDisplayed() {
                for (InterstitialListener view : displayers.values()) {
                    view.onAdShown(null);
                }
            }

            @Override
            public void onRevMobAdClicked() {
                for (InterstitialListener view : displayers.values()) {
                    view.onAdClicked(null);
                }
            }

            @Override
            public void onRevMobAdDismiss() {
                for (InterstitialListener view : displayers.values()) {
                    view.onAdClosed(null);
                }
            }
        };
    }
}
