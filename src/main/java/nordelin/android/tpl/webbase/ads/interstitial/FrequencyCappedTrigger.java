/*
 * Decides when to display an interstitial by counting user actions. Nothing is displayed until the
 * action count reaches the configured threshold. At that point one display is tried if the display
 * limit allows it. Each later action displays only if the limit allows, enough seconds have passed
 * since the last shown ad, and the click rule permits. Registering adds this object to the
 * controller's listeners; lastShownTime and userClicked change only through onAdShown and
 * onAdClicked.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialConfig;

public class FrequencyCappedTrigger<T> implements InterstitialListener<T>, InterstitialTrigger {

    private final InterstitialController controller;
    private final DisplayLimit displayLimit;
    private final InterstitialConfig config;

    private int actionCount = 0;
    private volatile long lastShownTime = 0;
    private boolean userClicked = false;

    private boolean thresholdReached = false;

    public FrequencyCappedTrigger(InterstitialConfig config,
                                  InterstitialController controller,
                                  DisplayLimit displayLimit) {
        this.controller = controller;
        this.displayLimit = displayLimit;
        this.config = config;

        controller.register(this);
    }

    @Override
    public void recordAction() {
        actionCount++;
        // The action that reaches the threshold checks only the display limit, not the time gap or
        // the click rule.
        if (! thresholdReached) {
            if (actionCount >= config.getActionThreshold()) {
                thresholdReached = true;
                if (displayLimit.canDisplay()) {
                    controller.display();
                }
            }
        } else if (shouldShowNow()) {
            controller.display();
        }
    }

    @Override
    public void onDismissed() {
        if (! thresholdReached) {
        }
    }

    /**
     * Example: with a 60-second minimum, an action 45 seconds after the last shown ad returns
     * false. Once the user has clicked any ad, later displays need allowsWithoutClick to be true.
     */
    private boolean shouldShowNow() {
        if (displayLimit.canDisplay() && secondsSinceShown() >= config.getMinSecondsBetween() &&
                (! userClicked || config.allowsWithoutClick())) {
            return true;
        }
        return false;
    }

    /**
     * While lastShownTime is still 0, this gives the seconds since the epoch, so the gap check
     * passes before any ad has been shown.
     */
    private long secondsSinceShown() {
        return (System.currentTimeMillis() - lastShownTime) / 1000;
    }

    @Override
    public void onAdShown(T ad) {
        lastShownTime = System.currentTimeMillis();
    }

    @Override
    public void onAdClicked(T ad) {
        userClicked = true;
    }

    @Override
    public void onAdLoaded(T ad) {}

    @Override
    public void onAdClosed(T ad) {}

    @Override
    public boolean canShow(T ad) {
        return true;
    }
}
