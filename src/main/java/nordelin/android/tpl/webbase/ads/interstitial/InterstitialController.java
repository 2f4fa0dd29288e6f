/*
 * Lets listeners register for an id, and lets callers initialize an interstitial, display it and
 * check whether it is ready.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

public interface InterstitialController {

    public int register(InterstitialListener listener);

    public void initialize();
    public void display();

    public boolean isReady();
}
