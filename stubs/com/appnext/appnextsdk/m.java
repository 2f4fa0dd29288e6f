// Stand-in for the Appnext SDK, which no registry serves: the callback for "popup clicked".
package com.appnext.appnextsdk;

public interface m {
    void c();
}
