// Stand-in for the StartApp SDK, which no registry serves: a banner's ad preferences.
package com.startapp.android.publish.model;

public class AdPreferences {
    private boolean testMode;

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
