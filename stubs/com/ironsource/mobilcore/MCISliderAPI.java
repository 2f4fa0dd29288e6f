// Stand-in for the MobileCore SDK, which no registry serves: the slider. It installs the layout it is
// given as the activity's content view and keeps each widget's texts.
package com.ironsource.mobilcore;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MCISliderAPI {
    private final Map<String, String> texts = new HashMap<>();

    public void setContentViewWithSlider(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
    }

    public void setWidgetTextProperty(String widgetId, MCEWidgetTextProperties property, String text) {
        texts.put(widgetId + "/" + property, text);
    }

    public String getWidgetTextProperty(String widgetId, MCEWidgetTextProperties property) {
        return texts.get(widgetId + "/" + property);
    }
}
