// Stand-in for the Mobile Ads SDK's InterstitialAd: never loads, shows nothing and calls no listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Ad unit id (shortened name). */
    public void a(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Load (shortened name). */
    public void a(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /** Ad listener (shortened name). */
    public void a(AdListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Is loaded (shortened name). */
    public boolean a() {
        return false;
    }

    public void show() {
    }

    /** Show (shortened name). */
    public void b() {
    }
}
