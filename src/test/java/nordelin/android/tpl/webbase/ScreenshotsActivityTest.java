/*
 * Robolectric tests of ScreenshotsActivity, which saves PNG captures of pages under
 * Screenshots/webbase in the pictures directory. On the start page it saves a capture, loads a
 * scroll script, saves a second capture, then loads a script that opens the second article. On any
 * other page it saves a single FirstItem capture. The activity uses the dummy interstitial
 * adapter, no MobileCore slider and a tracker logging under "Tessera", while its toolbar and store
 * links behave as in MainActivity.
 */
package nordelin.android.tpl.webbase;

import static nordelin.android.tpl.webbase.TestSupport.idleUntil;
import static nordelin.android.tpl.webbase.TestSupport.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.mobilcore.MobileCore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nordelin.android.tpl.webbase.ads.interstitial.dummy.DummyInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotsActivityTest {

    /**
     * jQuery scripts loaded as javascript: URLs. The first scrolls the fifth article (index 4)
     * into view; the second goes to the title link of the second article (index 1).
     */
    private static final String SCROLL = "javascript:$('article:eq(4)')[0].scrollIntoView();";
    private static final String OPEN = "javascript:window.location = $('article:eq(1) .entry-title a').attr('href');";

    private final File dir = new File(StorageUtils.getPicturesDirectory(), "Screenshots/webbase");
    private ScreenshotsActivity activity;
    private WebView webView;

    private ScreenshotsActivity launch() {
        // Set up with an empty id before every launch, and the tests expect no slider.
        MobileCore.init(null, "", MobileCore.LOG_TYPE.PRODUCTION);
        activity = Robolectric.buildActivity(ScreenshotsActivity.class).setup().get();
        webView = activity.findViewById(R.id.webView);
        return activity;
    }

    private File capture(String name) {
        return new File(dir, "webbase-" + name + ".png");
    }

    /** Finishes a page and records, in order, each capture file and script as it appears. */
    private List<String> finishPage(String url, String last) throws InterruptedException {
        List<String> events = new ArrayList<>();
        // Clears the captures of earlier pages so only the files written for this page are seen.
        // dir must already exist, since listFiles() returns null otherwise.
        for (File file : dir.listFiles()) {
            file.delete();
        }
        // A one-element array lets the polling lambda update the last URL it saw.
        String[] lastUrl = {shadowOf(webView).getLastLoadedUrl()};
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        // Polls until the expected last event appears. A capture counts the first time its file is
        // non-empty (length() is 0 for a missing file), and each change of the last loaded URL
        // counts as a script.
        idleUntil(() -> {
            for (String name : new String[] {"ContentsList-01", "ContentsList-02", "FirstItem"}) {
                if (capture(name).length() > 0 && !events.contains(name)) {
                    events.add(name);
                }
            }
            String script = shadowOf(webView).getLastLoadedUrl();
            if (!script.equals(lastUrl[0])) {
                events.add(script);
                lastUrl[0] = script;
            }
            return events.contains(last);
        });
        return events;
    }

    @Test
    public void capturesTheStartPageScrollsThenOpensTheSecondArticle() throws Exception {
        launch();
        assertTrue(dir.isDirectory());
        assertNull(MobileCore.getSlider());
        assertTrue(activity.interstitialAd instanceof DummyInterstitialAd);
        assertTrue(logged("Tessera", "Page tracker: start"));

        // The start URL is in upper case and has no trailing slash, yet it is still recognised as
        // the start page.
        assertEquals(Arrays.asList("ContentsList-01", SCROLL, "ContentsList-02", OPEN),
                finishPage("HTTP://LOCALHOST", OPEN));
        // The start page never writes the FirstItem capture.
        assertFalse(capture("FirstItem").exists());

        assertEquals(Arrays.asList("FirstItem"), finishPage("http://localhost/article-2", "FirstItem"));
    }

    @Test
    public void startPageIsComparedWithoutOneTrailingSlash() throws Exception {
        launch();
        assertEquals(Arrays.asList("FirstItem"), finishPage("http://localhost//", "FirstItem"));
    }

    @Test
    public void toolbarAndStoreLinksWorkAsInMainActivity() {
        launch();
        webView.loadUrl("http://localhost/page");
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals("http://localhost/", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        activity.findViewById(R.id.btn_share_url).performClick();
        assertTrue(logged("Tessera", "Page tracker: share"));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=x"));
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details"));

        // With unresolvable intents now failing, the store link is left to the WebView.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://play.google.com/store/apps/details?id=x"));
        // The page's JavaScript interface, registered as "app". copy() shows no toast after a page
        // on another site starts, and shows its toast once the app URL starts again.
        WebAppInterface app = (WebAppInterface) shadowOf(webView).getJavascriptInterface("app");
        client.onPageStarted(webView, "https://other.example/", null);
        app.copy("text");
        assertNull(ShadowToast.getTextOfLatestToast());
        client.onPageStarted(webView, "http://localhost/", null);
        app.copy("text");
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
    }
}
