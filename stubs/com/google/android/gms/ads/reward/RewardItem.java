// Stand-in for the Mobile Ads SDK's RewardItem: the reward, never granted here.
package com.google.android.gms.ads.reward;

/**
 * Lacks the SDK interface's getType and getAmount.
 */
public interface RewardItem {
}
