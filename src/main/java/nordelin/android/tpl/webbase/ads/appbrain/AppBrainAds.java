/*
 * Calls c_2.a(context) at most once, guarded by a static flag under the class lock. showAppBrain
 * ensures this has happened before calling c_2.a().a(context).
 */
package nordelin.android.tpl.webbase.ads.appbrain;

import android.content.Context;

import com.appbrain.c_2;

public class AppBrainAds {

    private static boolean initialized = false;

    public static synchronized void initAppBrain(Context context) {
        if (! initialized) {
            c_2.a(context);
            initialized = true;
        }
    }

    public static void showAppBrain(Context context) {
        initAppBrain(context);
        c_2.a().a(context);
    }

}
