package nordelin.android.tpl.webbase.keywords;

import android.util.Log;

/**
 * Records each page event in the app's log under its tag, "WebBase" unless a subclass gives
 * another.
 */
public class BaseKeywords implements PageTracker {

    private final String tag;

    public BaseKeywords() {
        this("WebBase");
    }

    protected BaseKeywords(String tag) {
        this.tag = tag;
    }

    private void record(String event) {
        Log.i(tag, "Page tracker: " + event);
    }

    @Override
    public void start() {
        record("start");
    }

    @Override
    public void stop() {
        record("stop");
    }

    @Override
    public void trackShare() {
        record("share");
    }

    @Override
    public void trackReload() {
        record("reload");
    }

    @Override
    public void trackSaveImage() {
        record("save image");
    }
}
