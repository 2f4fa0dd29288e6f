// Stand-in for the StartApp SDK, which no registry serves: nothing to set up.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
