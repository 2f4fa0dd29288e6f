package nordelin.android.tpl.webbase.ads.interstitial.hybrid;

import nordelin.android.tpl.webbase.ads.interstitial.FrequencyCappedTrigger;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialTrigger;

public class HybridInterstitialAdDefault extends HybridInterstitialAdBase {
    private final HybridAdConfig config;
    private final InterstitialTrigger trigger;
    private boolean initialized = false;


    public HybridInterstitialAdDefault(final HybridAdConfig appConfig) {
        // super() has already built the displayer and helper and called initialize(), so both
        // getters return them below.
        super(appConfig);
        this.config = appConfig;

        this.trigger = new FrequencyCappedTrigger(appConfig,
                getAdDisplayer(), getDisplayLimit());
    }


    @Override
    public InterstitialTrigger getTrigger() {
        return trigger;
    }

}
