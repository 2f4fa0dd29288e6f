package nordelin.android.tpl.webbase.ads.interstitial.revmob;

/**
 * Supplies the id that the RevMob displayer reads in initialize() and isReady().
 */
public interface RevMobAdConfig {

    /**
     * Obtain RevMob application id
     *
     * @return the application id
     */
    String getRevmobAppId();

}
