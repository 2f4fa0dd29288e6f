/*
 * Base class for interstitial displayers that hands out listener ids and keeps the listeners in a
 * map that subclasses can read.
 */
package nordelin.android.tpl.webbase.ads.interstitial;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AbstractInterstitialAdDisplayer<T> implements InterstitialController {

    private final AtomicInteger nextId = new AtomicInteger(1);
    protected final Map<Integer, InterstitialListener<T>> listeners = new HashMap<>();

    @Override
    public int register(InterstitialListener listener) {
        // Ids start at 1 and grow by one per call, so a listener registered twice gets two
        // entries.
        int id = nextId.getAndIncrement();
        listeners.put(id, listener);
        return id;
    }
}
