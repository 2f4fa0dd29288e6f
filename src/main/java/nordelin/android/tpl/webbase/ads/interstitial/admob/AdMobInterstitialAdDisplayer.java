package nordelin.android.tpl.webbase.ads.interstitial.admob;

import android.app.Activity;

import nordelin.android.tpl.webbase.ads.admob.AdMobRequests;
import nordelin.android.tpl.webbase.ads.interstitial.AbstractInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows AdMob interstitial ads and forwards their events
 * to the registered listeners.
 */
public class AdMobInterstitialAdDisplayer extends AbstractInterstitialAdDisplayer<AdListener> {

    /**
     * Null only if the constructor was given null. isReady() reads its ad unit id.
     */
    private final AdMobAdConfig config;
    private final Activity activity;
    /**
     * Null until initialize() runs. display() dereferences it, so initialize() must be called
     * first.
     */
    private InterstitialAd interstitialAd;

    /**
     * Construct an ad controller with the specified configuration
     *
     * @param config   holds the AdMob ad unit id
     * @param activity provide the current activity for context purpose
     */
    public AdMobInterstitialAdDisplayer(AdMobAdConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void initialize() {
        // Each call builds a new instance and replaces the previous one.
        interstitialAd = createInterstitialAd();
    }

    private InterstitialAd createInterstitialAd() {
        // Create the interstitial
        InterstitialAd interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(config.getAdUnitId());
        // The listener gets this same instance so that onAdLoaded() can show it.
        interstitial.setAdListener(createAdListener(interstitial));
        return interstitial;
    }

    @Override
    public void display() {
        // Create ad request.
        AdRequest request = AdMobRequests.buildRequest(activity);
        // Begin loading your interstitial.
        interstitialAd.loadAd(request);
    }

    @Override
    public boolean isReady() {
        // Ready only when the ad unit id has non-whitespace text. A null id throws here.
        return config.getAdUnitId().trim().length() > 0;
    }

    private AdListener createAdListener(final InterstitialAd interstitial) {
        return new AdListener() {

            @Override
            public void onAdClosed() {
                // Every callback sends null to each registered listener.
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClosed(null);
                }
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdLoaded(null);
                }
            }


            @Override
            public void onAdLeftApplication() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClicked(null);
                }
            }

            @Override
            public void onAdOpened() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdShown(null);
                }
            }

            @Override
            public void onAdLoaded() {
                // Listeners are notified before the instance is checked and shown.
                for (InterstitialListener registered : listeners.values()) {
                    registered.canShow(null);
                }
                if (interstitial.isLoaded()) {
                    interstitial.show();
                }
            }
        };
    }


}
