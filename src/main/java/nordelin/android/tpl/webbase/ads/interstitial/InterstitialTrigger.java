package nordelin.android.tpl.webbase.ads.interstitial;

/**
 * recordAction counts one user action; onDismissed reports that the ad went away.
 * A finished page load is one action; a page that starts loading is none.
 */
public interface InterstitialTrigger {
    public void recordAction();
    public void onDismissed();

    public default void onPageStarted() {}
    public default void onPageFinished() { recordAction(); }
}
