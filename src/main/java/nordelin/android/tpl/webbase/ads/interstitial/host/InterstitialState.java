/*
 * Supplies the saved Bundle and the display cap read by DisplayLimitListener; a cap of -1 means
 * unlimited.
 */
package nordelin.android.tpl.webbase.ads.interstitial.host;

import android.os.Bundle;

public interface InterstitialState {
    public Bundle getSavedState();
    public int getMaxDisplays();
}
