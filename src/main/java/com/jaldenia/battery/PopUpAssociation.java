/*
 * Shows a popup window 95% of the screen wide and 31% tall, with three buttons each wired to a
 * listener that receives this activity. It offers loadFirstAd and showFirstAd for an interstitial
 * kept in the interstitialAd field. showFirstAd reads that field, so loadFirstAd must run first.
 * Closing slides the window out to the right.
 */
package com.jaldenia.battery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PopUpAssociation extends Activity {

    Button btnRate5, btnCancel, btnOk;
    Vibrator vibrator;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupassociation);
        btnOk = (Button) findViewById(R.id.btnok);
        btnCancel = (Button) findViewById(R.id.btncancel);
        btnRate5 = (Button) findViewById(R.id.btnrate5);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        btnOk.setOnClickListener(new PopUpOkListener(this));
        btnCancel.setOnClickListener(new PopUpCloseListener(this));
        btnRate5.setOnClickListener(new PopUpShareListener(this));

        // Show as a dialog-sized window
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // Example: a 1080 x 1920 display gives 1026 x 595 pixels, since 1920 * 0.31 = 595.2 and
        // the cast truncates it.
        getWindow().setLayout((int)(width * 0.95), (int)(height * 0.31));
    }

    /**
     * Each call replaces the previous interstitial and starts a new load, with PopUpAdListener set
     * after loadAd.
     */
    public void loadFirstAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_id_banishbhaskar_window_first));
        AdRequest adRqst = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRqst);
        interstitialAd.setAdListener(new PopUpAdListener(this));
    }

    /**
     * Shows the ad only when loading has finished, and before that the call does nothing.
     */
    public void showFirstAd() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void finish() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        super.finish();
    }
}
