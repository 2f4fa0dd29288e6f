/*
 * Sets up the MobileCore slider ad unit. initMobileCore starts the library with the id from
 * resources and picks debug or production logging from the flag. setupSlider installs the given
 * layout with the slider, then sets the main text of four slider widgets from string resources.
 */
package nordelin.android.tpl.webbase.ads.mobilecore;

import android.app.Activity;

import nordelin.android.tpl.webbase.R;

import com.ironsource.mobilcore.MCEWidgetTextProperties;
import com.ironsource.mobilcore.MCISliderAPI;
import com.ironsource.mobilcore.MobileCore;

public class MobileCoreSlider {
    public static void initMobileCore(Activity activity, boolean debug) {
        MobileCore.init(activity,
                activity.getResources().getString(R.string.mobilecore_id),
                debug ? MobileCore.LOG_TYPE.DEBUG : MobileCore.LOG_TYPE.PRODUCTION,
                MobileCore.AD_UNITS.SLIDER);
    }

    public static void setupSlider(Activity activity, int layoutId) {
        MCISliderAPI sliderAPI = MobileCore.getSlider();
        // When the library returns no slider, none of this runs, so the activity's content view is
        // not set by this method.
        if (sliderAPI != null) {
            sliderAPI.setContentViewWithSlider(activity, layoutId);
            sliderAPI.setWidgetTextProperty("ironsourceSearch1",
                    MCEWidgetTextProperties.MAIN_TEXT,
                    activity.getString(R.string.mobilecore_slider_search));
            sliderAPI.setWidgetTextProperty("ironsourceInlineApps1",
                    MCEWidgetTextProperties.MAIN_TEXT,
                    activity.getString(R.string.mobilecore_slider_app_offers));
            sliderAPI.setWidgetTextProperty("ironsourceRateUs1",
                    MCEWidgetTextProperties.MAIN_TEXT,
                    activity.getString(R.string.mobilecore_slider_rate_us));
            sliderAPI.setWidgetTextProperty("ironsourceOfferWallOpener1",
                    MCEWidgetTextProperties.MAIN_TEXT,
                    activity.getString(R.string.mobilecore_slider_offerwall));
        }
    }
}
