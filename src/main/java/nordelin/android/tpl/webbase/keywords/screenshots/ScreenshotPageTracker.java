package nordelin.android.tpl.webbase.keywords.screenshots;

import nordelin.android.tpl.webbase.keywords.BaseKeywords;

/**
 * The capture variant's tracker: records the same events under the variant's "Tessera" tag.
 */
public class ScreenshotPageTracker extends BaseKeywords {

    public ScreenshotPageTracker() {
        super("Tessera");
    }
}
