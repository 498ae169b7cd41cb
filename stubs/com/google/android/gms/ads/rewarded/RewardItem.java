// Stand-in for Google Mobile Ads (not served here): what a rewarded video grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
