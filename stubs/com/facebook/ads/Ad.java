// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
