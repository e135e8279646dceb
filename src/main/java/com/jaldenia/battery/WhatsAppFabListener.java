/*
 * Click handler for whatsappFab in FirstActivity's share menu. It uses the same fabMenuOpen flag
 * as ShareFabToggleListener and collapses an open menu first, so the flag and the buttons'
 * clickability agree once sharing starts.
 */
package com.jaldenia.battery;

import android.view.View;

class WhatsAppFabListener implements View.OnClickListener {
    final FirstActivity activity;

    WhatsAppFabListener(FirstActivity firstActivity) {
        this.activity = firstActivity;
    }

    @Override
    public void onClick(View v) {
        activity.vibrator.vibrate(50);

        // Collapses an open share menu with the same animations as MenuToggleListener before
        // sharing to WhatsApp.
        if(activity.fabMenuOpen){
            activity.fbFab.startAnimation(activity.fabCloseAnim);
            activity.whatsappFab.startAnimation(activity.fabCloseAnim);
            activity.shareFab.startAnimation(activity.fabOpenAnim);
            activity.crossFab.startAnimation(activity.fabCloseAnim);
            activity.fbFab.setClickable(false);
            activity.whatsappFab.setClickable(false);

            activity.fabMenuOpen = false;
        }

        // Sharing happens whether or not the menu was open.
        SocialLinks.shareToWhatsApp(activity);
    }
}
