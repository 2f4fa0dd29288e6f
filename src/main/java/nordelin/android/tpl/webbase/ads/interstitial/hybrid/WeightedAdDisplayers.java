/*
 * Holds ad displayers in the order they were added, each with a repeat count. Two views are kept:
 * a plain list walked once for fan-out calls, and a map whose iterator cycles endlessly, returning
 * each displayer as many times as its count before moving to the next one.
 */
package nordelin.android.tpl.webbase.ads.interstitial.hybrid;

import nordelin.android.tpl.webbase.ads.interstitial.InterstitialController;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Holder for ad displayers that lets users set a weight
 * for how many times the system should cycle through each
 * ad display before going to the next one
 */
public class WeightedAdDisplayers implements Iterable<InterstitialController> {


    /**
     * Insertion-ordered, so the rotation follows add order; keys are matched by the controllers'
     * equals and hashCode.
     */
    private final Map<InterstitialController, Integer> displayerCounts =
            new LinkedHashMap<InterstitialController, Integer>();
    private final List<InterstitialController> displayers =
            new ArrayList<InterstitialController>();


    public void addDisplayer(InterstitialController adDisplayer,
                             Integer count) {
        if (adDisplayer == null) {
            throw new IllegalArgumentException(
                    "adDisplayer cannot be null");
        }
        if (count == null) {
            throw new IllegalArgumentException("count cannot be null");
        }
        if (count < 0) {
            throw new IllegalArgumentException("count cannot be a negative");
        }
        // Adding the same controller again replaces its count in place, but the list below then
        // holds it twice.
        this.displayerCounts.put(adDisplayer, count);
        this.displayers.add(adDisplayer);
    }


    @Override
    public Iterator<InterstitialController> iterator() {
        return new WeightedIterator(displayerCounts);
    }


    public Iterator<InterstitialController> getDisplayers() {
        return displayers.iterator();
    }


    private static class WeightedIterator
            implements Iterator<InterstitialController> {

        private final Map<InterstitialController, Integer> displayerCounts;
        private Iterator<Map.Entry<InterstitialController, Integer>> entryIterator;
        private Map.Entry<InterstitialController, Integer> currentEntry;
        private int remainingCount;


        private WeightedIterator(
                Map<InterstitialController, Integer> displayerCounts) {
            this.displayerCounts = displayerCounts;
            this.entryIterator = displayerCounts.entrySet().iterator();
        }

        @Override
        public boolean hasNext() {
            // Rewinding to a fresh entry iterator makes the rotation endless.
            if (!entryIterator.hasNext()) {
                entryIterator = displayerCounts.entrySet().iterator();
            }
            return entryIterator.hasNext();
        }

        @Override
        public InterstitialController next() {
            return nextDisplayer();
        }

        public InterstitialController nextDisplayer() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Example with A=2 and B=1: the calls yield A, A, B, A, A, B. A count of 0 still
            // yields its displayer once per cycle, because the count is decremented after the
            // entry is picked.
            if (currentEntry == null || remainingCount <= 0) {
                currentEntry = entryIterator.next();
                remainingCount = currentEntry.getValue();
            }
            remainingCount--;
            return currentEntry.getKey();
        }

        @Override
        public void remove() {
        }

    }
}
