package nordelin.android.tpl.webbase.ads.interstitial.dummy;

import android.os.Bundle;

import nordelin.android.tpl.webbase.ads.interstitial.InterstitialAdapter;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialTrigger;

/**
 * Adapter that shows no ads: its trigger ignores every action, and it keeps no state.
 */
public class DummyInterstitialAd implements InterstitialAdapter {

    private final InterstitialTrigger trigger = new DummyAdListener();

    @Override
    public InterstitialTrigger getTrigger() {
        return trigger;
    }

    @Override
    public void saveState(Bundle bundle) {
    }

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
}
