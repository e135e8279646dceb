// Stand-in for the Mobile Ads SDK's RewardItem (shortened name a_2): the reward, never granted here.
package com.google.android.gms.ads.e;

public interface a_2 {
}
