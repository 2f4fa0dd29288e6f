package nordelin.android.tpl.webbase.ads.interstitial.admob;

import android.app.Activity;

import nordelin.android.tpl.webbase.ads.admob.AdMobRequests;
import nordelin.android.tpl.webbase.ads.interstitial.AbstractInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e_2;

/**
 * Shows AdMob interstitial ads and forwards their events
 * to the registered listeners.
 */
public class AdMobInterstitialAdDisplayer extends AbstractInterstitialAdDisplayer<a_2> {

    /**
     * Null only if the constructor was given null. isReady() reads its ad unit id.
     */
    private final AdMobAdConfig config;
    private final Activity activity;
    /**
     * Null until initialize() runs. display() dereferences it, so initialize() must be called
     * first.
     */
    private e_2 interstitialAd;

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

    private e_2 createInterstitialAd() {
        // Create the interstitial
        e_2 interstitial = new e_2(activity);
        interstitial.a(config.getAdUnitId());
        // The listener gets this same instance so that d() can act on it.
        interstitial.a(createAdListener(interstitial));
        return interstitial;
    }

    @Override
    public void display() {
        // Create ad request.
        b_2 request = AdMobRequests.buildRequest(activity);
        // Begin loading your interstitial.
        interstitialAd.a(request);
    }

    @Override
    public boolean isReady() {
        // Ready only when the ad unit id has non-whitespace text. A null id throws here.
        return config.getAdUnitId().trim().length() > 0;
    }

    private a_2 createAdListener(final e_2 interstitial) {
        return new a_2() {

            @Override
            public void a() {
                // Every callback sends null to each registered listener.
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClosed(null);
                }
            }

            @Override
            public void a(final int errorCode) {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdLoaded(null);
                }
            }


            @Override
            public void b() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClicked(null);
                }
            }

            @Override
            public void c() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdShown(null);
                }
            }

            @Override
            public void d() {
                // Listeners are notified before the instance's own a()/b() check runs.
                for (InterstitialListener registered : listeners.values()) {
                    registered.canShow(null);
                }
                if (interstitial.a()) {
                    interstitial.b();
                }
            }
        };
    }


}
