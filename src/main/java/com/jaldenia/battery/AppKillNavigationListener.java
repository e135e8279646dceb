/*
 * On click, asks the wrapped AppKillActivity to navigate to OptionActivity and then to leave its
 * own screen.
 */
package com.jaldenia.battery;

import android.view.View;

class AppKillNavigationListener implements View.OnClickListener {
    final AppKillActivity activity;

    AppKillNavigationListener(AppKillActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        activity.navigateTo(OptionActivity.class);
        activity.leaveScreen();
    }
}
