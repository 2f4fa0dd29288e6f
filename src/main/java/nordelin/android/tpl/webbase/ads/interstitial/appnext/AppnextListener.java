/*
 * Joins five Appnext SDK interfaces into one type, so one object can implement them all.
 */
package nordelin.android.tpl.webbase.ads.interstitial.appnext;

import com.appnext.appnextsdk.k;
import com.appnext.appnextsdk.l;
import com.appnext.appnextsdk.m;
import com.appnext.appnextsdk.n;
import com.appnext.appnextsdk.o;

public interface AppnextListener extends k, l, m, n, o {


}
