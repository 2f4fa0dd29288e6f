package nordelin.android.tpl.webbase.ads.admob;

import android.content.Context;

import nordelin.android.tpl.webbase.R;
import nordelin.android.tpl.webbase.Utils;
import nordelin.android.tpl.webbase.ads.AdTargeting;
import nordelin.android.tpl.webbase.ads.AdTargeting.Gender;

import com.google.android.gms.ads.b_2;

public class AdMobRequests {

    /**
     * Builds an ad request from the gender, keywords and test devices set in resources; an UNKNOWN
     * gender sets no gender code.
     */
    public static b_2 buildRequest(Context context) {
        b_2.a_2 builder = new b_2.a_2();

        // gender codes: 2 = female, 1 = male
        Gender gender = AdTargeting.getGender(context);
        if (gender.equals(Gender.FEMALE))
            builder.a(2);
        else if (gender.equals(Gender.MALE))
            builder.a(1);

        for (String kw : AdTargeting.getKeywords(context))
            builder.a(kw);

        // Each test device id is MD5-hashed and upper-cased before it is added.
        for (String id : context.getResources().getStringArray(R.array.test_devices))
            builder.b(Utils.md5(id).toUpperCase());

        return builder.a();
    }

}
