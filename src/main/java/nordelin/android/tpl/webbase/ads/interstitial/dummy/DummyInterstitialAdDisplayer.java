/*
 * Controller that does nothing: initialize() and display() are empty, and register() stores no
 * listener.
 */
package nordelin.android.tpl.webbase.ads.interstitial.dummy;

import nordelin.android.tpl.webbase.ads.interstitial.InterstitialController;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;

public class DummyInterstitialAdDisplayer implements InterstitialController {
    public DummyInterstitialAdDisplayer() {
    }

    @Override
    public void initialize() {

    }

    @Override
    public void display() {

    }


    @Override
    public int register(InterstitialListener listener) {
        // Returns 0 without keeping the listener, so no events ever reach it.
        return 0;
    }

    @Override
    public boolean isReady() {
        // Callers that check isReady() will treat this controller as unusable.
        return false;
    }
}
