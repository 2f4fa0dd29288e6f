/*
 * Enforces a cap on interstitial displays by counting shown ads and carrying the remaining count
 * across saved state. The constructor starts from the state's maximum and replaces it with a saved
 * count if the bundle is less than fifteen minutes old. It then registers itself with the
 * controller. onAdShown lowers the count, and saveState writes it back with a timestamp.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

import android.os.Bundle;

import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialState;

public class DisplayLimitListener<T> implements InterstitialListener<T>, DisplayLimit {

    private volatile int remainingDisplays = 0;
    private volatile int displayCount = 0;

    private boolean initialized = false;

    private final InterstitialState state;

    public DisplayLimitListener(InterstitialState state, InterstitialController controller) {
        this.state = state;

        Bundle bundle = state.getSavedState();

        remainingDisplays = state.getMaxDisplays();

        // Stale or missing state resets the count to the full maximum. The window is 1000 * 60 *
        // 15 = 900000 ms, so a bundle saved 20 minutes ago is ignored.
        if (bundle != null && isStateFresh(bundle)
                && bundle.containsKey("fullscreen_ad_remaining_displays")) {
            remainingDisplays = bundle.getInt("fullscreen_ad_remaining_displays");
        }

        controller.register(this);

        // canDisplay and getRemainingDisplays throw until this line runs, and saveState writes
        // nothing before it.
        initialized = true;
    }

    public void saveState(Bundle bundle) {
        if (isInitialized()) {
            bundle.putInt("fullscreen_ad_remaining_displays", getRemainingDisplays());
            bundle.putLong("lastUpdate", System.currentTimeMillis());
        }
    }

    private boolean isInitialized() {
        return initialized;
    }

    private boolean isStateFresh(Bundle bundle) {
        return bundle.containsKey("lastUpdate") &&
                System.currentTimeMillis() - bundle.getLong("lastUpdate") < 1000 * 60 * 15;
    }

    @Override
    public boolean canDisplay() {
        if (! isInitialized()) {
            throw new IllegalStateException("Object has not been initialized");
        }

        // A maximum of -1 means no cap, whatever the remaining count is.
        return state.getMaxDisplays() == -1 || getRemainingDisplays() > 0;
    }

    public void recordDisplay() {
        displayCount++;
        // The count has no lower bound. Under the -1 maximum it keeps falling, and canDisplay
        // ignores it.
        remainingDisplays--;
    }

    public int getRemainingDisplays() {
        if (! isInitialized()) {
            throw new IllegalStateException("Object has not been initialized");
        }

        return remainingDisplays;
    }

    @Override
    public void onAdLoaded(T ad) {}

    @Override
    public void onAdShown(T ad) {
        recordDisplay();
    }

    @Override
    public void onAdClicked(T ad) {}

    @Override
    public void onAdClosed(T ad) {}

    @Override
    public boolean canShow(T ad) {
        return true;
    }
}
