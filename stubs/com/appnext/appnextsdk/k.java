// Stand-in for the Appnext SDK, which no registry serves: the callback for "ad loaded".
package com.appnext.appnextsdk;

public interface k {
    void a();
}
