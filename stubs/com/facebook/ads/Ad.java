// Stand-in for Facebook's Audience Network (not served here): an ad, as its listener sees it.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
