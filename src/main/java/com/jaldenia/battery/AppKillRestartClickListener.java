/*
 * Click handler that sends its owning AppKillActivity to FirstActivity and then has it leave the
 * current screen.
 */
package com.jaldenia.battery;

import android.view.View;

class AppKillRestartClickListener implements View.OnClickListener {
    private final AppKillActivity owner;

    AppKillRestartClickListener(AppKillActivity owner) {
        this.owner = owner;
    }

    // start FirstActivity
    @Override
    public void onClick(View v) {
        owner.navigateTo(FirstActivity.class);
        // Runs after navigateTo, so the next screen is requested before this one is left.
        owner.leaveScreen();
    }
}
