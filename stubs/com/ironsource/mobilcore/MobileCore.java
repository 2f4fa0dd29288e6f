// Stand-in for the MobileCore SDK, which no registry serves: init keeps the id and log type, and
// the slider is there once it is initialised with the SLIDER unit.
package com.ironsource.mobilcore;

import android.app.Activity;

import java.util.Arrays;

public final class MobileCore {
    public enum LOG_TYPE { DEBUG, PRODUCTION }

    public enum AD_UNITS { SLIDER }

    private static LOG_TYPE logType;
    private static MCISliderAPI slider;

    public static void init(Activity activity, String id, LOG_TYPE logType, AD_UNITS... units) {
        MobileCore.logType = logType;
        slider = Arrays.asList(units).contains(AD_UNITS.SLIDER) ? new MCISliderAPI() : null;
    }

    public static LOG_TYPE getLogType() {
        return logType;
    }

    public static MCISliderAPI getSlider() {
        return slider;
    }
}
