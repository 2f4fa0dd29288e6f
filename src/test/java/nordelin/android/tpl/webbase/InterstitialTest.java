/*
 * Robolectric tests of the interstitial pieces: the activity's display count across page loads and
 * recreation, FrequencyCappedTrigger's threshold, interval, click and limit rules,
 * DisplayLimitListener's save and restore, WeightedAdDisplayers' turn order, and
 * HybridInterstitialAdDisplayer's reading of a network list. Most tests drive the code through
 * FakeController. The trigger or limit listener registers on it, display() calls are counted as
 * requests, and the test fires shown or clicked events by hand to reach their listeners. The last
 * test uses real network displayers with a listener that records their events.
 */
package nordelin.android.tpl.webbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import nordelin.android.tpl.webbase.ads.interstitial.DisplayLimitListener;
import nordelin.android.tpl.webbase.ads.interstitial.FrequencyCappedTrigger;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialController;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialConfig;
import nordelin.android.tpl.webbase.ads.interstitial.host.InterstitialState;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridAdConfig;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridInterstitialAdDefault;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.HybridInterstitialAdDisplayer;
import nordelin.android.tpl.webbase.ads.interstitial.hybrid.WeightedAdDisplayers;
import nordelin.android.tpl.webbase.keywords.PageTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    /**
     * Casts to HybridInterstitialAdDefault, so it only works while the activity builds that
     * adapter; any other adapter throws ClassCastException.
     */
    private static int remaining(MainActivity activity) {
        return ((HybridInterstitialAdDefault) activity.interstitialAd).getDisplayLimit().getRemainingDisplays();
    }

    @Test
    public void firstAdComesAfterTheRequiredPageLoadsAndItsCountSurvivesRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.webView);
        // Each pass is one full page load, started and then finished.
        for (int load = 1; load <= 4; load++) {
            shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost/", null);
            shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/");
        }
        assertEquals("loads 3 and 4 ask AdMob (admob=2), which shows no ad here", 3, remaining(activity));
        // The fifth step calls only onPageFinished, so the count must move on page-finished alone,
        // without a matching start.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/");
        assertEquals("load 5 asks Appnext's stand-in, which shows one", 2, remaining(activity));

        // recreate() saves the instance state and builds a new activity from it. controller.get()
        // now returns the new instance, whose count must come back from the saved Bundle rather
        // than start over.
        controller.recreate();
        assertEquals(2, remaining(controller.get()));
    }

    /** Counts display() calls, which ask a network for an ad, and hands shown and clicked ads to its listeners. */
    private static class FakeController implements InterstitialController {
        /**
         * Filled by register(). The trigger or limit listener under test adds itself here, which
         * is how adShown() and adClicked() reach it.
         */
        final List<InterstitialListener> listeners = new ArrayList<>();
        int requests;

        /**
         * Returns the list size after adding, so the first registration gets 1.
         */
        public int register(InterstitialListener listener) { listeners.add(listener); return listeners.size(); }
        public void initialize() {}
        public void display() { requests++; }
        /**
         * Always ready, so only the rules under test can hold back a request.
         */
        public boolean isReady() { return true; }
        void adShown() { for (InterstitialListener l : listeners) l.onAdShown(null); }
        void adClicked() { for (InterstitialListener l : listeners) l.onAdClicked(null); }
    }

    private static InterstitialConfig config(int threshold, int minSeconds, boolean allowsWithoutClick) {
        return new InterstitialConfig() {
            public int getMinSecondsBetween() { return minSeconds; }
            public boolean allowsWithoutClick() { return allowsWithoutClick; }
            public int getActionThreshold() { return threshold; }
        };
    }

    @Test
    public void triggerWaitsForTheThresholdThenKeepsTheIntervalAndClickRules() {
        FakeController controller = new FakeController();
        // A one-element array lets the display-limit lambda read a value that the test flips
        // later.
        boolean[] canDisplay = {true};
        FrequencyCappedTrigger<Object> trigger =
                new FrequencyCappedTrigger<>(config(2, 60, false), controller, () -> canDisplay[0]);

        // Action 1 against a threshold of 2 is below it, so nothing is requested.
        trigger.recordAction();
        assertEquals(0, controller.requests);
        // Marks an ad as shown and clicked before the threshold action, to prove that neither the
        // 60-second interval nor the click rule holds that action back.
        controller.adShown();
        controller.adClicked();
        trigger.recordAction();
        assertEquals("the threshold action checks only the display limit", 1, controller.requests);
        // Still within 60 seconds of the ad shown above, so the interval now blocks the request.
        trigger.recordAction();
        assertEquals("too soon after the last ad", 1, controller.requests);

        FakeController later = new FakeController();
        // Threshold 1 and no interval: every action may request, until a click.
        FrequencyCappedTrigger<Object> noInterval = new FrequencyCappedTrigger<>(config(1, 0, false), later, () -> canDisplay[0]);
        noInterval.recordAction();
        noInterval.recordAction();
        assertEquals(2, later.requests);
        later.adClicked();
        // With allowsWithoutClick false, the click above stops this request.
        noInterval.recordAction();
        assertEquals("no ad after a click", 2, later.requests);

        FakeController allowed = new FakeController();
        // Same setup with allowsWithoutClick true, so a click no longer blocks the next action.
        FrequencyCappedTrigger<Object> afterClick = new FrequencyCappedTrigger<>(config(1, 0, true), allowed, () -> canDisplay[0]);
        afterClick.recordAction();
        allowed.adClicked();
        afterClick.recordAction();
        assertEquals(2, allowed.requests);
        // Flipping the shared flag makes the display-limit check fail, which blocks the request
        // even though every other rule passes.
        canDisplay[0] = false;
        afterClick.recordAction();
        assertEquals("display limit reached", 2, allowed.requests);
    }

    /**
     * Builds a limit listener whose state returns the given Bundle and maximum. The listener
     * registers with host, so host.adShown() counts against it.
     */
    private static DisplayLimitListener<Object> limit(int max, Bundle saved, FakeController host) {
        return new DisplayLimitListener<>(new InterstitialState() {
            public Bundle getSavedState() { return saved; }
            public int getMaxDisplays() { return max; }
        }, host);
    }

    @Test
    public void displayLimitRestoresOnlyAFreshSavedCount() {
        FakeController host = new FakeController();
        // Max 2 and no saved Bundle, so the count starts at 2 and each shown ad takes one off.
        DisplayLimitListener<Object> first = limit(2, null, host);
        host.adShown();
        assertEquals(1, first.getRemainingDisplays());
        host.adShown();
        assertFalse(first.canDisplay());

        Bundle fresh = new Bundle();
        // Saves the used-up count; a listener built from that Bundle right away restores 0.
        first.saveState(fresh);
        assertEquals(0, limit(2, fresh, new FakeController()).getRemainingDisplays());

        // Copies of fresh, so the edits below leave the fresh Bundle intact.
        Bundle stale = new Bundle(fresh);
        // A save stamped 16 minutes ago is treated as stale and ignored, so the new listener
        // starts from the full 2.
        stale.putLong("lastUpdate", System.currentTimeMillis() - 16 * 60 * 1000);
        assertEquals(2, limit(2, stale, new FakeController()).getRemainingDisplays());
        Bundle timeless = new Bundle(fresh);
        // A save with no timestamp is ignored as well.
        timeless.remove("lastUpdate");
        assertEquals(2, limit(2, timeless, new FakeController()).getRemainingDisplays());

        FakeController unlimitedHost = new FakeController();
        // A maximum of -1 means no limit: canDisplay() stays true however many ads are shown.
        DisplayLimitListener<Object> unlimited = limit(-1, null, unlimitedHost);
        unlimitedHost.adShown();
        unlimitedHost.adShown();
        assertTrue(unlimited.canDisplay());
    }

    @Test
    public void weightedDisplayersTakeTurnsByWeight() {
        FakeController a = new FakeController();
        FakeController b = new FakeController();
        FakeController c = new FakeController();
        // Weights 2, 1 and 0 give one cycle of a, a, b, c before a comes back. A count of 0 still
        // gets one turn per cycle.
        WeightedAdDisplayers displayers = new WeightedAdDisplayers();
        displayers.addDisplayer(a, 2);
        displayers.addDisplayer(b, 1);
        displayers.addDisplayer(c, 0);
        Iterator<InterstitialController> order = displayers.iterator();
        List<InterstitialController> seen = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            seen.add(order.next());
        }
        assertEquals(Arrays.asList(a, a, b, c, a), seen);

        // A negative count and a null count must both be rejected. fail() throws AssertionError,
        // which this catch does not take, so an accepted count fails the test.
        for (Integer count : Arrays.asList(-1, null)) {
            try {
                displayers.addDisplayer(a, count);
                fail("count " + count);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /**
     * Threshold 1, no interval, clicks allowed and no display cap (-1), so each display() goes
     * straight to the weighted networks. Only the network list and the RevMob id vary between
     * calls.
     */
    private static HybridAdConfig hybridConfig(Activity activity, String networks, String revmobId) {
        return new HybridAdConfig() {
            public String getNetworks() { return networks; }
            public String getAdUnitId() { return "admob-id"; }
            public String getAppId() { return "appnext-id"; }
            public String getRevmobAppId() { return revmobId; }
            public Activity getActivity() { return activity; }
            public PageTracker getPageTracker() { return null; }
            public int getMinSecondsBetween() { return 0; }
            public boolean allowsWithoutClick() { return true; }
            public int getActionThreshold() { return 1; }
            public Bundle getSavedState() { return null; }
            public int getMaxDisplays() { return -1; }
        };
    }

    /** Records the events of each ad: the stand-ins report a loaded and a shown ad, AdMob shows none here. */
    private static List<String> networksShown(HybridInterstitialAdDisplayer displayer, int ads) {
        List<String> events = new ArrayList<>();
        // onAdLoaded is logged as "other" and onAdShown as "shown", so a network that reports both
        // adds two entries per ad.
        displayer.register(new InterstitialListener<Object>() {
            public boolean canShow(Object ad) { return true; }
            public void onAdLoaded(Object ad) { events.add("other"); }
            public void onAdShown(Object ad) { events.add("shown"); }
            public void onAdClicked(Object ad) {}
            public void onAdClosed(Object ad) {}
        });
        // initialize() must precede display(), because the RevMob displayer's display() calls into
        // the client that its initialize() creates.
        displayer.initialize();
        for (int i = 0; i < ads; i++) {
            displayer.display();
        }
        return events;
    }

    @Test
    public void hybridDisplayerParsesWeightsAndSkipsUnreadyNetworks() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        // "admob=2,revmob" gives AdMob two turns and RevMob one, so of four ads only the third
        // goes to RevMob. RevMob is the only network here that reports events.
        HybridInterstitialAdDisplayer weighted =
                new HybridInterstitialAdDisplayer(hybridConfig(activity, "admob=2,revmob", "revmob-id"), activity);
        assertEquals("only the third of four ads goes to RevMob", Arrays.asList("other", "shown"),
                networksShown(weighted, 4));

        HybridInterstitialAdDisplayer unready =
                new HybridInterstitialAdDisplayer(hybridConfig(activity, "revmob=3,admob", " "), activity);
        assertTrue(unready.isReady());
        assertEquals(Arrays.asList(), networksShown(unready, 2));
        // Only RevMob is listed and its id is empty, so no network is ready.
        assertFalse(new HybridInterstitialAdDisplayer(hybridConfig(activity, "revmob", ""), activity).isReady());
    }
}
