/*
 * Pairs a trigger with state saving and Activity lifecycle hooks. HYBRID is the only
 * InterstitialProvider that names an adapter class.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

import android.os.Bundle;

public interface InterstitialAdapter {

    public InterstitialTrigger getTrigger();

    public void saveState(Bundle bundle);

    public void onResume();
    public void onPause();
    public void onStop();
    public void onDestroy();
}
