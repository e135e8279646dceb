/*
 * Subclasses the ads library's AdListener for one OptionActivity. Only onAdLoaded is overridden,
 * so every other ad event keeps the AdListener defaults.
 */
package com.jaldenia.battery;

class OptionLocaleAdListener extends com.google.android.gms.ads.AdListener {
    final OptionActivity activity;

    OptionLocaleAdListener(OptionActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as OptionMoreAdListener: onAdLoaded() triggers showInterstitialAd on the activity.
     */
    @Override
    public void onAdLoaded() {
        this.activity.showInterstitialAd();
    }
}
