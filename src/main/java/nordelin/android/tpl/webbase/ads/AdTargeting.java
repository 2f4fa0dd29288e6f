/*
 * Reads ad targeting values from string resources: a space-separated keyword list trimmed to a
 * 100-character budget, and a gender matched from a label. getKeywords and getGender read their
 * resource on every call. Only the parsed keyword set is cached, in static state shared by all
 * callers.
 */
package nordelin.android.tpl.webbase.ads;

import android.content.Context;

import nordelin.android.tpl.webbase.R;

import com.google.common.base.Optional;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AdTargeting {

    /**
     * Keyed by the hashCode of the raw resource string, so a string seen before reuses its already
     * trimmed set instead of being split again.
     */
    private static final HashMap<Integer, Set<String>> keywordCache = new HashMap<>();
    private static final Object cacheLock = new Object();

    public static Set<String> getKeywords(Context context) {
        return parseKeywords(context.getString(R.string.keywords));
    }

    private static Set<String> parseKeywords(String keywords) {
        if (!keywordCache.containsKey(keywords.hashCode())) {
            synchronized (cacheLock) {
                if (!keywordCache.containsKey(keywords.hashCode())) {
                    int charCount = 0;
                    Set<String> kws = new HashSet<>();
                    for (String kw : keywords.split(" ")) {
                        // Words are kept in order while their summed lengths, spaces not counted,
                        // fit in 100 characters. A word that does not fit is skipped, but later
                        // shorter words can still be kept. Example: lengths 60, 50, 30 keep 60,
                        // skip 50 (60 + 50 = 110), then keep 30 (60 + 30 = 90).
                        if (charCount + kw.length() <= 100) {
                            kws.add(kw);
                            charCount += kw.length();
                        }
                    }
                    keywordCache.put(keywords.hashCode(), kws);
                }
            }
        }
        return keywordCache.get(keywords.hashCode());
    }

    public static enum Gender {
        UNKNOWN(0),
        MALE(1, "male"),
        FEMALE(2, "female");

        private int code;
        private String label;

        Gender (int code) {
            this.code = code;
        }

        Gender(int code, String label) {
            this.code = code;
            this.label = label;
        }

        public Optional<String> getLabelOption() {
            return Optional.fromNullable(label);
        }

        /**
         * The match ignores case and only considers constants with a label, so UNKNOWN is never
         * matched directly. A null or unmatched label falls back to UNKNOWN.
         */
        public static Gender fromLabel(String label) {
            for (Gender gender : values()) {
                if (gender.getLabelOption().isPresent()) {
                    if (gender.getLabelOption().get().equalsIgnoreCase(label)) {
                        return gender;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public static Gender getGender(Context context) {
        return Gender.fromLabel(context.getString(R.string.prominent_gender));
    }

}
