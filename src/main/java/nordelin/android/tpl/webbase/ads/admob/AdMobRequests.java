/*
 * Builds an AdMob request from the shared targeting values: gender and keywords from AdTargeting,
 * and test devices from a string array resource.
 */
package nordelin.android.tpl.webbase.ads.admob;

import android.content.Context;

import nordelin.android.tpl.webbase.R;
import nordelin.android.tpl.webbase.Utils;
import nordelin.android.tpl.webbase.ads.AdTargeting;
import nordelin.android.tpl.webbase.ads.AdTargeting.Gender;

import com.google.android.gms.ads.AdRequest;

public class AdMobRequests {

    public static AdRequest buildRequest(Context context) {
        AdRequest.Builder builder = new AdRequest.Builder();

        // gender codes: 2 = female, 1 = male
        Gender gender = AdTargeting.getGender(context);
        // UNKNOWN sets no gender on the builder.
        if (gender.equals(Gender.FEMALE))
            builder.setGender(AdRequest.GENDER_FEMALE);
        else if (gender.equals(Gender.MALE))
            builder.setGender(AdRequest.GENDER_MALE);

        for (String kw : AdTargeting.getKeywords(context))
            builder.addKeyword(kw);

        // Each device id is hashed with Utils.md5 and upper-cased before it is added.
        for (String id : context.getResources().getStringArray(R.array.test_devices))
            builder.addTestDevice(Utils.md5(id).toUpperCase());

        return builder.build();
    }

}
