/*
 * Answers whether another interstitial may be shown under a display cap.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

public interface DisplayLimit {
    public boolean canDisplay();
}
