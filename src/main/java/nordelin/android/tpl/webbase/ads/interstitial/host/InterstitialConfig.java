/*
 * Supplies the action threshold, the minimum gap in seconds and the click rule that
 * FrequencyCappedTrigger checks before displaying.
 */
package nordelin.android.tpl.webbase.ads.interstitial.host;

public interface InterstitialConfig {
    public int getMinSecondsBetween();
    public boolean allowsWithoutClick();
    public int getActionThreshold();
}
