/*
 * Trigger whose two callbacks have empty bodies, so recording actions and dismissals has no
 * effect.
 */
package nordelin.android.tpl.webbase.ads.interstitial.dummy;

import nordelin.android.tpl.webbase.ads.interstitial.InterstitialTrigger;

public class DummyAdListener implements InterstitialTrigger {
    @Override
    public void recordAction() {
    }

    @Override
    public void onDismissed() {
    }
}
