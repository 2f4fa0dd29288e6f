// Stand-in for the StartApp SDK, which no registry serves: a banner view that shows a plain
// coloured box and keeps the preferences it was made with.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.startapp.android.publish.model.AdPreferences;

public class Banner extends View {
    private final AdPreferences preferences;

    public Banner(Context context, AdPreferences preferences) {
        super(context);
        this.preferences = preferences;
        setBackgroundColor(Color.rgb(3, 169, 244));
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (320 * density));
        setMinimumHeight((int) (50 * density));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthSpec),
                resolveSize(getSuggestedMinimumHeight(), heightSpec));
    }

    public AdPreferences getPreferences() {
        return preferences;
    }
}
