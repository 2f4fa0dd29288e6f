// Stand-in for the Appnext SDK, which no registry serves: the callback for "popup opened".
package com.appnext.appnextsdk;

public interface o {
    void e();
}
