package nordelin.android.tpl.webbase.ads.interstitial.appnext;

/**
 * Supplies the id that the Appnext displayer reads in initialize() and isReady().
 */
public interface AppnextAdConfig {

    /**
     * Obtain Appnext application id
     *
     * @return the application id
     */
    String getAppId();

}
