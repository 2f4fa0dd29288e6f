// Stand-in for the Appnext SDK, which no registry serves: the callback for "popup closed".
package com.appnext.appnextsdk;

public interface n {
    void d();
}
