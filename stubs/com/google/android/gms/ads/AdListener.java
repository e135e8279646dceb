// Stand-in for the Mobile Ads SDK's AdListener: onAdLoaded() is the ad-loaded callback; ads never load here.
package com.google.android.gms.ads;

/**
 * Has only onAdLoaded, whereas the SDK class also has onAdClosed and onAdFailedToLoad.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
