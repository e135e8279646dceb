/*
 * Toggles a floating action menu: the shared fabMenuOpen flag picks whether fbFab, whatsappFab and
 * crossFab play the close animation while shareFab opens, or the reverse. Each click flips that
 * flag.
 */
package com.jaldenia.battery;

import android.view.View;

class MenuToggleListener implements View.OnClickListener {
    final FirstActivity activity;

    MenuToggleListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (activity.fabMenuOpen) {
                activity.vibrator.vibrate(50);
                activity.fbFab.startAnimation(activity.fabCloseAnim);
                activity.whatsappFab.startAnimation(activity.fabCloseAnim);
                activity.crossFab.startAnimation(activity.fabCloseAnim);
                activity.shareFab.startAnimation(activity.fabOpenAnim);

                // Only fbFab and whatsappFab change clickability; crossFab keeps whatever state it
                // had.
                activity.fbFab.setClickable(false);
                activity.whatsappFab.setClickable(false);

                activity.fabMenuOpen = false;
            } else {
                activity.vibrator.vibrate(50);
                activity.fbFab.startAnimation(activity.fabOpenAnim);
                activity.whatsappFab.startAnimation(activity.fabOpenAnim);
                activity.crossFab.startAnimation(activity.fabOpenAnim);
                activity.shareFab.startAnimation(activity.fabCloseAnim);

                activity.fbFab.setClickable(true);
                activity.whatsappFab.setClickable(true);

                activity.fabMenuOpen = true;
            }
        }
        catch (Exception e){}
    }
}
