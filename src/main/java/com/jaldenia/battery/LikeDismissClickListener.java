/*
 * Click handler for the LikeApp prompt that gives a 50 ms vibration as feedback and then closes
 * that screen.
 */
package com.jaldenia.battery;

import android.view.View;

class LikeDismissClickListener implements View.OnClickListener {
    private final LikeApp owner;

    LikeDismissClickListener(LikeApp owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.vibrator.vibrate(50);
        owner.finish();
    }
}
