/*
 * Animates a battery icon up to a target level: animateTo posts an IconStepRunnable on the shared
 * Handler, which draws one icon per band of ten into the activity's battery image and advances the
 * shared step counter.
 */
package com.jaldenia.battery;

import android.os.Handler;

public class BatteryIconAnimator {
    Handler handler = new Handler();
    private int level = 0;
    private FirstActivity activity;
    int step = 0;

    public BatteryIconAnimator(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    public void animateTo(int levelNew) {
        // Target step count is level/10 + 1: 57 gives 6, showing icons for 0 through 50. A higher
        // level continues from the step reached; a lower one starts the steps again from 0.
        final int level = levelNew / 10 + 1;
        if (level < step) {
            step = 0;
        }

        // The first step runs after 100 ms, and later steps follow every 150 ms.
        handler.postDelayed(new IconStepRunnable(this, level), 100);
    }

    final void setLevelImage(int level) {
        activity.getBatteryStateImage().setImageResource(iconFor(level));
    }

    public int iconFor(int level) {
        // Levels 90 to 99 give b95; 100 and any negative value fall through to b100.
        return level >= 0 && level < 10 ? R.drawable.b10 : level >= 10 && level < 20 ? R.drawable.b20 : level >=
                20 && level < 30 ? R.drawable.b30 : level >= 30 && level < 40 ? R.drawable.b40 : level >= 40 &&
                level < 50 ? R.drawable.b50 : level >= 50 && level < 60 ? R.drawable.b60 : level >= 60 && level < 70 ?
                R.drawable.b70 : level >= 70 && level < 80 ? R.drawable.b80 : level >= 80 && level < 90 ? R.drawable.b90
                :
                                level >= 90 && level <= 99 ? R.drawable.b95 : R.drawable.b100;
    }
}
