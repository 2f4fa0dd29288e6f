/*
 * Reads a comma-separated network list from the config and builds one displayer per entry by
 * reflection. Only displayers that report ready are kept, each with its weight, in a
 * WeightedAdDisplayers. initialize(), register() and isReady() fan out to every kept displayer.
 * display() passes each call to the next displayer of a single weighted rotation created in the
 * constructor. The constructor must finish before any other method runs, since it fills the holder
 * they all read; unready or failing entries are logged under the "WebBase" tag and left out.
 */
package nordelin.android.tpl.webbase.ads.interstitial.hybrid;

import android.app.Activity;
import android.util.Log;

import nordelin.android.tpl.webbase.ads.interstitial.InterstitialController;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialListener;
import nordelin.android.tpl.webbase.ads.interstitial.InterstitialProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

/**
 * Initializes multiple ad networks based on the configuration.
 */
public class HybridInterstitialAdDisplayer implements InterstitialController {

    private final HybridAdConfig config;
    private final WeightedAdDisplayers weightedDisplayers = new WeightedAdDisplayers();
    private final Activity activity;
    private final Iterator<InterstitialController> displayerIterator;

    public HybridInterstitialAdDisplayer(HybridAdConfig config, Activity activity) {
        this.config = config;
        this.activity = activity;


        // Example: "admob=2,appnext" gives the entries "admob=2" and "appnext".
        String[] networks = this.config.getNetworks().split(",");
        for (String n : networks) {
            //format is <providerName>=<weight>
            String[] nameAndWeight = n.split("=");
            String providerName = nameAndWeight[0];
            // A missing weight defaults to 1, so "appnext" gets 1 and "admob=2" gets 2; a
            // non-numeric weight makes Integer.valueOf throw NumberFormatException, which none of
            // the catches below handle.
            Integer weight = nameAndWeight.length > 1 ?
                    Integer.valueOf(nameAndWeight[1]) : 1;
            try {
                // Upper-casing matches the enum constant names; an unknown name makes valueOf
                // throw IllegalArgumentException, which is not among the exceptions caught below.
                InterstitialProvider provider = InterstitialProvider.valueOf(
                        providerName.toUpperCase());

                //skip providers without a configuration class
                if (!provider.getConfigClass().isPresent()) {
                    Log.e("WebBase", "No configuration class defined for ad network: " + providerName);
                    continue;
                }
                // Needs a public constructor taking exactly the provider's config type and
                // Activity, such as AdMobInterstitialAdDisplayer(AdMobAdConfig, Activity).
                Constructor ctor = provider.getDisplayerClass()
                        .getConstructor(provider.getConfigClass().get(), Activity.class);
                // The cast succeeds when the provider's config type is one that HybridAdConfig
                // extends, such as AdMobAdConfig or AppnextAdConfig.
                InterstitialController adDisplayer = (InterstitialController)
                        ctor.newInstance(provider.getConfigClass().get()
                                .cast(config), activity);

                //if the provider isn't configured correctly, ignore
                if (adDisplayer.isReady()) {
                    // A negative weight makes addDisplayer throw. Displayers that are not ready
                    // are never added, so they are never initialized, displayed or registered.
                    weightedDisplayers.addDisplayer(adDisplayer,
                            weight);
                } else {
                    Log.e("WebBase", "Improperly configured ad network: " + providerName);
                }
            } catch (NoSuchMethodException e) {
                // Each reflective failure is logged and the loop moves to the next entry, so one
                // broken network does not stop the others.
                Log.e("WebBase", "Exception while initializing adDisplayer for ad network: " + providerName, e);
            } catch (InvocationTargetException e) {
                Log.e("WebBase", "Exception while initializing adDisplayer for ad network: " + providerName, e);
            } catch (InstantiationException e) {
                Log.e("WebBase", "Exception while initializing adDisplayer for ad network: " + providerName, e);
            } catch (IllegalAccessException e) {
                Log.e("WebBase", "Exception while initializing adDisplayer for ad network: " + providerName, e);
            }
        }
        // Created once, so successive display() calls continue the same rotation instead of
        // restarting at the first network.
        this.displayerIterator = weightedDisplayers.iterator();
    }


    @Override
    public void initialize() {
        // initialize() and register() visit every displayer once, in add order, and ignore weights.
        Iterator<InterstitialController> iterator = weightedDisplayers.getDisplayers();
        while (iterator.hasNext()) {
            InterstitialController displayer = iterator.next();
            displayer.initialize();
        }
    }

    @Override
    public boolean isReady() {
        Iterator<InterstitialController> iterator = weightedDisplayers.getDisplayers();
        // True if any kept displayer is ready; false when none were kept.
        boolean result = false;
        while (iterator.hasNext()) {
            InterstitialController displayer = iterator.next();
            if (displayer.isReady()) {
                result = true;
            }
        }
        return result;
    }


    @Override
    public void display() {
        // The weighted iterator rewinds itself, so hasNext() is false only when no displayer was
        // added, and then this call does nothing.
        if (displayerIterator.hasNext()) {
            InterstitialController displayer = displayerIterator.next();
            displayer.display();
        }
    }

    @Override
    public int register(final InterstitialListener listener) {
        Iterator<InterstitialController> iterator = weightedDisplayers.getDisplayers();
        while (iterator.hasNext()) {
            InterstitialController displayer = iterator.next();
            displayer.register(listener);
        }
        // Returns a fixed 42; the values returned by the displayers' register() calls are
        // discarded.
        return 42;
    }
}
