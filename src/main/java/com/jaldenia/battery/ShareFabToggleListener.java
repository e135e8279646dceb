/*
 * Opens and closes the floating share menu of a FirstActivity by reading and flipping the
 * activity's fabMenuOpen flag. WhatsAppFabListener also clears that flag when it collapses the
 * menu, so both classes must keep the same animations and clickability for the flag to match the
 * screen.
 */
package com.jaldenia.battery;

import android.view.View;

/**
 * Toggles the FAB menu. shareFab always animates opposite to the other three buttons.
 */
class ShareFabToggleListener implements View.OnClickListener {
	final FirstActivity activity;
	
	
	ShareFabToggleListener(final FirstActivity activity)
	{
		this.activity=activity;
	}
	
	
	@Override
	public void onClick(View v) {
        // Any exception from the vibrator, the views or the animations goes to the empty catch
        // below, so a click that fails partway ends there and nothing is reported.
        try {
            if (this.activity.fabMenuOpen) {
           	 this.activity.vibrator.vibrate(50);
                this.activity.whatsappFab.startAnimation(this.activity.fabCloseAnim);
                this.activity.fbFab.startAnimation(this.activity.fabCloseAnim);
                this.activity.shareFab.startAnimation(this.activity.fabOpenAnim);
                this.activity.crossFab.startAnimation(this.activity.fabCloseAnim);
                // Only fbFab and whatsappFab change clickability; share and cross keep theirs.
                this.activity.fbFab.setClickable(false);
                this.activity.whatsappFab.setClickable(false);
                // The flag is set last, so if an animation throws it stays unchanged and the next
                // click retries this branch.
                this.activity.fabMenuOpen = false;
            } else {
           	 this.activity.vibrator.vibrate(50);
                this.activity.whatsappFab.startAnimation(this.activity.fabOpenAnim);
                this.activity.fbFab.startAnimation(this.activity.fabOpenAnim);
                this.activity.shareFab.startAnimation(this.activity.fabCloseAnim);
                this.activity.crossFab.startAnimation(this.activity.fabOpenAnim);
                // Opening makes fbFab and whatsappFab clickable again, which undoes what the close
                // branch set.
                this.activity.fbFab.setClickable(true);
                this.activity.whatsappFab.setClickable(true);
                this.activity.fabMenuOpen = true;
            }
        } catch (Exception e) {

        }
    }

}
