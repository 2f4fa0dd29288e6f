/*
 * Ad callbacks that receive the ad object of type T. Both DisplayLimitListener and
 * FrequencyCappedTrigger return true from canShow.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

public interface InterstitialListener<T> {
    public boolean canShow(T ad);

    public void onAdLoaded(T ad);
    public void onAdShown(T ad);
    public void onAdClicked(T ad);
    public void onAdClosed(T ad);
}
