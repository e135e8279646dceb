/*
 * Animates the charge screen's battery image by stepping through level images. startAnimation
 * schedules a ChargeAnimationTick on the handler. Each tick reads and advances the shared
 * animationStep, shows the image for step times ten, and posts itself again until its target is
 * met. Images come from imageResourceForLevel and are set on the activity's battery image view.
 */
package com.jaldenia.battery;

import android.os.Handler;

public class ChargeLevelAnimator {

    private ChargeScreenActivity activity;
    private int pendingLevel = 0;

    public ChargeLevelAnimator(ChargeScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Shared with ChargeAnimationTick, which increments it. It is kept between calls, so a second
     * startAnimation goes on from the step already reached.
     */
    int animationStep = 0;

    /**
     * Created with no Looper argument, so ticks run on the looper of the thread that built this
     * object.
     */
    Handler handler = new Handler();

    public void startAnimation(int level) {
        // One tick per ten levels, plus one: level 47 gives 5 ticks, showing levels 0, 10, 20, 30
        // and 40. The first tick runs 100 ms after this call. A target below the step reached
        // starts the steps again from 0, so a lower level shows.
        int targetStep = (level/10) + 1;
        if (targetStep < animationStep) {
            animationStep = 0;
        }
        handler.postDelayed(new ChargeAnimationTick(this, targetStep), 100L);
    }


    final void showLevelImage(int level) {
        activity.getBatteryStateImage().setImageResource(this.imageResourceForLevel(level));
    }

    /**
     * Maps a level to a drawable by band: 47 gives a50, 5 gives a10 and 99 gives a95. A level of
     * 100 or above, or any negative level, falls to a100.
     */
    public int imageResourceForLevel(int level){

        int imageResource = 0;
        if (level >= 0 && level < 5) {
            imageResource = R.drawable.a5;
        } else if (level >= 5 && level < 10) {
            imageResource = R.drawable.a10;
        } else if (level >= 10 && level < 20) {
            imageResource = R.drawable.a20;
        } else if (level >= 20 && level < 30) {
            imageResource = R.drawable.a30;
        } else if (level >= 30 && level < 40) {
            imageResource = R.drawable.a40;
        } else if (level >= 40 && level < 50) {
            imageResource = R.drawable.a50;
        } else if (level >= 50 && level < 60) {
            imageResource = R.drawable.a60;
        } else if (level >= 60 && level < 70) {
            imageResource = R.drawable.a70;
        } else if (level >= 70 && level < 80) {
            imageResource = R.drawable.a80;
        } else if (level >= 80 && level < 90) {
            imageResource = R.drawable.a90;
        } else if (level >= 90 && level <= 99) {
            imageResource = R.drawable.a95;
        } else {
            imageResource = R.drawable.a100;
        }
        return imageResource;
    }

}
