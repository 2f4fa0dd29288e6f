// Stand-in for the AdMob SDK (com.google.android.gms.ads), which no registry serves: an ad request
// and its builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class b_2 {
    private final int gender;
    private final Set<String> keywords;
    private final List<String> testDevices;

    private b_2(a_2 builder) {
        gender = builder.gender;
        keywords = builder.keywords;
        testDevices = builder.testDevices;
    }

    /** 0 unknown, 1 male, 2 female. */
    public int getGender() {
        return gender;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public List<String> getTestDevices() {
        return testDevices;
    }

    public static final class a_2 {
        private int gender;
        private final Set<String> keywords = new HashSet<>();
        private final List<String> testDevices = new ArrayList<>();

        /** Sets the gender. */
        public a_2 a(int gender) {
            this.gender = gender;
            return this;
        }

        /** Adds a keyword. */
        public a_2 a(String keyword) {
            keywords.add(keyword);
            return this;
        }

        /** Adds a test device, as the upper-case hex MD5 of its id. */
        public a_2 b(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        /** Builds the request. */
        public b_2 a() {
            return new b_2(this);
        }
    }
}
