/*
 * Robolectric tests of MainActivity and its helpers. They cover how the WebView is set up and
 * loads the app URL, the toolbar and back button, store links, which banner is placed, ad
 * targeting from resources, the MobileCore slider, test-device detection, the page tracker, the
 * crash handler and the interstitial lifecycle. Tests that need other resource values build
 * ConfiguredMainActivity, whose static STRINGS map overrides string resources. Because the map is
 * static, tearDown clears it after every test so that overrides don't carry into the next one.
 */
package nordelin.android.tpl.webbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.appbrain.c_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.mobilcore.MCEWidgetTextProperties;
import com.ironsource.mobilcore.MobileCore;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import nordelin.android.tpl.webbase.TestSupport.ConfiguredMainActivity;
import static nordelin.android.tpl.webbase.TestSupport.logged;
import nordelin.android.tpl.webbase.ads.AdTargeting;
import nordelin.android.tpl.webbase.ads.AdTargeting.Gender;
import nordelin.android.tpl.webbase.ads.admob.AdMobRequests;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialAdapter;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialTrigger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Written as ANDROID_ID by the tests that need the launched app to treat the device as a test
     * device.
     */
    private static final String TEST_DEVICE = "0123456789abcdef";

    @After
    public void tearDown() {
        ConfiguredMainActivity.STRINGS.clear();
    }

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.webView);
    }

    /**
     * The banner is expected as the frame's last child, after the share button. If the share
     * button is still last, no banner was added and this returns null.
     */
    private static View banner(MainActivity activity) {
        FrameLayout frame = activity.findViewById(R.id.contentFrame);
        View last = frame.getChildAt(frame.getChildCount() - 1);
        return last.getId() == R.id.btn_share_url ? null : last;
    }

    @Test
    public void launchLoadsTheAppUrlInAConfiguredWebView() {
        MainActivity activity = launch();
        WebView webView = webView(activity);
        ProgressBar progressBar = activity.findViewById(R.id.progressBar);

        assertEquals("http://localhost/", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBuiltInZoomControls());
        assertFalse(webView.getSettings().getDisplayZoomControls());
        assertFalse(webView.isHorizontalScrollBarEnabled());
        // The regex needs some default agent text first, then the app name and version, then the
        // package and version, each after a space.
        assertTrue(webView.getSettings().getUserAgentString()
                .matches(".+ WebBase/1\\.0 nordelin\\.android\\.tpl\\.webbase/1\\.0"));
        // The bar shows from launch and hides once a page finishes.
        assertEquals(View.VISIBLE, progressBar.getVisibility());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 42);
        assertEquals(42, progressBar.getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/");
        assertEquals(View.GONE, progressBar.getVisibility());
    }

    @Test
    public void toolbarGoesHomeReloadsAndSharesTheUrl() {
        MainActivity activity = launch();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View share = activity.findViewById(R.id.btn_share_url);

        // Share is disabled while a page loads and enabled again when the page finishes.
        client.onPageStarted(webView, "http://localhost/page", null);
        assertFalse(share.isEnabled());
        client.onPageFinished(webView, "http://localhost/page");
        assertTrue(share.isEnabled());

        // Moves away from the app URL first, so the home button's load shows up in
        // getLastLoadedUrl().
        webView.loadUrl("http://localhost/page");
        activity.findViewById(R.id.btn_home).performClick();
        assertEquals("http://localhost/", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // Each toolbar action is also reported to the page tracker, which logs under "WebBase".
        assertTrue(logged("WebBase", "Page tracker: reload"));

        share.performClick();
        assertTrue(logged("WebBase", "Page tracker: share"));
        // Sharing must start a chooser titled "Share with" that wraps a plain-text SEND intent
        // carrying the WebView's current URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(webView.getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStepsThroughHistoryUntilTheAppUrl() {
        MainActivity activity = launch();
        WebView webView = webView(activity);
        // History holds the app URL in upper case, then a page. Back from the page must call
        // goBack() and keep the activity open.
        shadowOf(webView).pushEntryToHistory("HTTP://LOCALHOST/");
        shadowOf(webView).pushEntryToHistory("http://localhost/page");

        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // The current entry is the app URL again, and its upper-case form still matches. So back
        // must not go back; instead the interstitials-shown count from the com.appbrain library
        // rises by one and the activity finishes.
        shadowOf(webView).pushEntryToHistory("HTTP://LOCALHOST/");
        int shown = c_2.a().getInterstitialsShown();
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertEquals(shown + 1, c_2.a().getInterstitialsShown());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeLinksOpenTheMarketAndOtherUrlsStay() {
        MainActivity activity = launch();
        WebView webView = webView(activity);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        for (String url : Arrays.asList("market://details?id=x",
                "https://play.google.com/store/apps/details?id=x")) {
            assertTrue(client.shouldOverrideUrlLoading(webView, url));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=x", intent.getDataString());
        }
        // A details path without an id, another store path and an ordinary page are all left to
        // the WebView, and no activity starts.
        for (String url : Arrays.asList("https://play.google.com/store/apps/details",
                "https://play.google.com/store/apps/other?id=x", "http://localhost/page")) {
            assertFalse(url, client.shouldOverrideUrlLoading(webView, url));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());

        // checkActivities(true) makes Robolectric fail startActivity() for intents that nothing
        // resolves. The market link then falls back to the WebView, and the method returns false.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertFalse(client.shouldOverrideUrlLoading(webView, "market://details?id=x"));
    }

    @Test
    public void admobBannerSitsBottomCentreWithTheTargetedRequest() {
        // Set before launch so the banner request is built for a test device.
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, TEST_DEVICE);
        MainActivity activity = launch();
        View banner = banner(activity);

        assertTrue(banner instanceof AdView);
        assertEquals("sample-admob-banner", ((AdView) banner).getAdUnitId());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // Female gender and the three keywords come from the default resources.
        AdRequest request = AdMobRequests.buildRequest(activity);
        assertEquals(AdRequest.GENDER_FEMALE, request.getGender());
        assertEquals(new HashSet<>(Arrays.asList("news", "articles", "reader")), request.getKeywords());
        assertTrue(request.isTestDevice(activity));
    }

    @Test
    public void startAppBannerWhenAdmobIsBlankAndNoBannerWhenBothAre() {
        Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, TEST_DEVICE);
        // A whitespace-only AdMob id counts as blank, so the StartApp banner is placed instead. It
        // is in test mode because of TEST_DEVICE.
        ConfiguredMainActivity.STRINGS.put(R.string.admob_ad_unit_id, " ");
        View banner = banner(Robolectric.buildActivity(ConfiguredMainActivity.class).setup().get());
        assertTrue(banner instanceof Banner);
        assertTrue(((Banner) banner).getPreferences().isTestMode());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // STRINGS still holds the AdMob override, so now both ids are blank and no banner is
        // added.
        ConfiguredMainActivity.STRINGS.put(R.string.startapp_app_id, "");
        assertNull(banner(Robolectric.buildActivity(ConfiguredMainActivity.class).setup().get()));
    }

    @Test
    public void genderAndKeywordRules() {
        // Labels match in any case; any other text, and null, map to UNKNOWN.
        assertEquals(Gender.MALE, Gender.fromLabel("Male"));
        assertEquals(Gender.FEMALE, Gender.fromLabel("FEMALE"));
        assertEquals(Gender.UNKNOWN, Gender.fromLabel("other"));
        assertEquals(Gender.UNKNOWN, Gender.fromLabel(null));

        ConfiguredMainActivity.STRINGS.put(R.string.prominent_gender, "male");
        assertEquals(AdRequest.GENDER_MALE,
                AdMobRequests.buildRequest(Robolectric.buildActivity(ConfiguredMainActivity.class).setup().get()).getGender());
        // An empty gender leaves the request's gender at the builder default.
        ConfiguredMainActivity.STRINGS.put(R.string.prominent_gender, "");
        // Keywords of 60, 50, 30 and 11 characters. The expected set means the 50-character word
        // is skipped, yet the 30-character word after it still fits beside the 60-character one,
        // while the 11-character word no longer does. So a word that would overflow the limit is
        // dropped alone and does not end the list.
        ConfiguredMainActivity.STRINGS.put(R.string.keywords,
                "a".repeat(60) + " " + "b".repeat(50) + " " + "c".repeat(30) + " " + "d".repeat(11));
        MainActivity activity = Robolectric.buildActivity(ConfiguredMainActivity.class).setup().get();
        assertEquals(new AdRequest.Builder().build().getGender(), AdMobRequests.buildRequest(activity).getGender());
        assertEquals(new HashSet<>(Arrays.asList("a".repeat(60), "c".repeat(30))),
                AdTargeting.getKeywords(activity));
    }

    @Test
    public void md5KeepsTheLeadingZeroOfEachByte() {
        // The expected digest starts with a byte below 16, so this checks that every byte keeps
        // two hex digits and the string stays 32 characters long.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", Utils.md5("a"));
    }

    @Test
    public void sliderInstallsTheLayoutAndLabelsItsWidgets() {
        MainActivity activity = launch();

        assertTrue(activity.findViewById(R.id.contentFrame) != null);
        // PRODUCTION logging, because this launch runs without TEST_DEVICE set.
        assertEquals(MobileCore.LOG_TYPE.PRODUCTION, MobileCore.getLogType());
        // Each slider widget id, paired with the label it must show.
        String[][] labels = {{"ironsourceSearch1", "Search"}, {"ironsourceInlineApps1", "App offers"},
                {"ironsourceRateUs1", "Rate us"}, {"ironsourceOfferWallOpener1", "Offer wall"}};
        for (String[] label : labels) {
            assertEquals(label[1], MobileCore.getSlider().getWidgetTextProperty(label[0],
                    MCEWidgetTextProperties.MAIN_TEXT));
        }
    }

    @Test
    public void noSliderWithoutMobileCoreId() {
        // MobileCore is set up with an empty id and the activity gets a whitespace-only id. No
        // slider may be created, yet the layout must still hold contentFrame.
        MobileCore.init(null, "", MobileCore.LOG_TYPE.PRODUCTION);
        ConfiguredMainActivity.STRINGS.put(R.string.mobilecore_id, " ");
        MainActivity activity = Robolectric.buildActivity(ConfiguredMainActivity.class).setup().get();

        assertNull(MobileCore.getSlider());
        assertTrue(activity.findViewById(R.id.contentFrame) != null);
    }

    @Test
    public void testDevicesMatchTheAndroidIdIgnoringCase() {
        MainActivity activity = launch();
        // A missing ANDROID_ID is never a test device.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertFalse(activity.isTestDevice());

        // The upper-case form of TEST_DEVICE still matches. The setting is read on each
        // isTestDevice() call, so a change after launch takes effect.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789ABCDEF");
        assertTrue(activity.isTestDevice());
        // A new launch on a test device switches MobileCore to DEBUG logging.
        launch();
        assertEquals(MobileCore.LOG_TYPE.DEBUG, MobileCore.getLogType());

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "fedcba9876543210");
        assertFalse(activity.isTestDevice());
    }

    @Test
    public void pageTrackerStartsAndStopsWithTheActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The tracker starts during setup and stops only once the activity stops.
        assertTrue(logged("WebBase", "Page tracker: start"));
        assertFalse(logged("WebBase", "Page tracker: stop"));
        controller.pause().stop();
        assertTrue(logged("WebBase", "Page tracker: stop"));
    }

    @Test
    public void crashHandlerLogsAndRethrowsWrapped() {
        MainActivity activity = launch();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The activity installs its handler as the process default. The test keeps its own
        // reference and clears the default, so no later test inherits the handler.
        assertSame(activity.getExceptionHandler(), handler);
        Thread.setDefaultUncaughtExceptionHandler(null);

        IllegalStateException crash = new IllegalStateException("boom");
        try {
            // The handler must log the crash under "WebBase" and throw a RuntimeException whose
            // cause is the original exception; fail() catches a handler that returns normally.
            handler.uncaughtException(Thread.currentThread(), crash);
            fail();
        } catch (RuntimeException e) {
            assertSame(crash, e.getCause());
        }
        assertTrue(ShadowLog.getLogsForTag("WebBase").stream().anyMatch(l -> l.throwable == crash));

        activity.getExceptionHandler().showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lifecycleReachesTheInterstitialAdapter() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        List<String> calls = new ArrayList<>();
        // Swapped in after setup, so only the lifecycle calls made below are recorded.
        controller.get().interstitialAd = new InterstitialAdapter() {
            public InterstitialTrigger getTrigger() { return null; }
            public void saveState(Bundle bundle) { calls.add("saveState"); }
            public void onResume() { calls.add("onResume"); }
            public void onPause() { calls.add("onPause"); }
            public void onStop() { calls.add("onStop"); }
            public void onDestroy() { calls.add("onDestroy"); }
        };
        // Each step must reach the adapter once and in this order. saveInstanceState becomes
        // saveState, which lands before onStop.
        controller.pause().resume().pause().saveInstanceState(new Bundle()).stop().destroy();
        assertEquals(Arrays.asList("onPause", "onResume", "onPause", "saveState", "onStop", "onDestroy"), calls);
    }
}
