package nordelin.android.tpl.webbase.ads.interstitial.appnext;

import android.app.Activity;

import nordelin.android.tpl.webbase.ads.interstitial.AbstractInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;

import com.appnext.appnextsdk.Appnext;

/**
 * Shows Appnext interstitial ads and forwards their events
 * to the registered listeners.
 */
public class AppnextInterstitialAdDisplayer extends AbstractInterstitialAdDisplayer<AppnextListener> {


    private final Activity activity;
    private final AppnextAdConfig config;
    /**
     * Null until initialize() runs. display() calls into it, so initialize() must come first.
     */
    private Appnext appnext;
    /**
     * Built before the constructor body runs. One listener instance is shared by every Appnext
     * created in initialize().
     */
    private final AppnextListener listener = createListener();

    /**
     * Construct an ad controller with the specified configuration
     *
     * @param config   holds the Appnext application id
     * @param activity provide the current activity for context purpose
     */
    public AppnextInterstitialAdDisplayer(AppnextAdConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;
    }

    @Override
    public void initialize() {
        // Each call creates a new Appnext and wires the same listener into all five callback
        // setters.
        appnext = new Appnext(activity);
        appnext.setAppID(config.getAppId());

        appnext.setAdLoadInterface(listener);
        appnext.setNoAdsInterface(listener);
        appnext.setPopupClickedCallback(listener);
        appnext.setPopupClosedCallback(listener);
        appnext.setPopupOpenedInterface(listener);
    }

    @Override
    public void display() {
        appnext.a();
    }

    @Override
    public boolean isReady() {
        // Ready only when the app id has non-whitespace text. A null id throws here.
        return config.getAppId().trim().length() > 0;
    }

    private AppnextListener createListener() {
        return new AppnextListener() {

            @Override
            public void a() {
                // Each callback sends null to every registered listener.
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdLoaded(null);
                }
            }

            @Override
            public void b() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.canShow(null);
                }
            }

            @Override
            public void c() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClicked(null);
                }
            }

            @Override
            public void d() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdClosed(null);
                }
            }

            @Override
            public void e() {
                for (InterstitialListener registered : listeners.values()) {
                    registered.onAdShown(null);
                }
            }
        };
    }


}
