package nordelin.android.tpl.webbase.ads.interstitial;

/**
 * recordAction counts one user action; onDismissed reports that the ad went away.
 */
public interface InterstitialTrigger {
    public void recordAction();
    public void onDismissed();
}
