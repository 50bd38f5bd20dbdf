// Stand-in for Facebook Audience Network (ad service, not served here): every load reports no fill.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
