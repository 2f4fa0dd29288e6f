/*
 * Maps each interstitial provider to its displayer class, an optional adapter class and its config
 * class, all fixed when the enum is built.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

import nordelin.android.tpl.webbase.ads.interstitial.admob.AdMobInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.appnext.AppnextInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.revmob.RevMobInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridInterstitialAdDefault;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridAdConfig;
import nordelin.android.tpl.webbase.ads.interstitial.admob.AdMobAdConfig;
import nordelin.android.tpl.webbase.ads.interstitial.appnext.AppnextAdConfig;
import nordelin.android.tpl.webbase.ads.interstitial.revmob.RevMobAdConfig;

import com.google.common.base.Optional;

public enum InterstitialProvider {

    /**
     * HYBRID is the only constant with an adapter class. The other three pass null, which becomes
     * an absent Optional.
     */
    HYBRID(HybridInterstitialAdDisplayer.class, HybridInterstitialAdDefault.class, HybridAdConfig.class),
    ADMOB(AdMobInterstitialAdDisplayer.class, null, AdMobAdConfig.class),
    REVMOB(RevMobInterstitialAdDisplayer.class, null, RevMobAdConfig.class),
    APPNEXT(AppnextInterstitialAdDisplayer.class, null, AppnextAdConfig.class);

    private Class<? extends InterstitialController> displayerClass;
    private Optional<Class<? extends InterstitialAdapter>> adapterOption;
    private Optional<Class> configOption;

    InterstitialProvider(Class<? extends InterstitialController> displayerClass,
                         Class<? extends InterstitialAdapter> adapterClass,
                         Class configClass) {
        this.displayerClass = displayerClass;
        // Optional.fromNullable turns a null argument into an absent value. Every constant passes
        // a config class, so getConfigClass is present for each one.
        this.adapterOption = Optional.fromNullable(adapterClass);
        this.configOption = Optional.fromNullable(configClass);
    }

    public Class<? extends InterstitialController> getDisplayerClass() {
        return displayerClass;
    }

    /**
     * Holds the config class given as the third constructor argument.
     */
    public Optional<Class> getConfigClass() {
        return configOption;
    }
}
