// Stand-in for the Appnext SDK, which no registry serves: the callback for "no ad to show".
package com.appnext.appnextsdk;

public interface l {
    void b();
}
